/*
 * Supplies a fixed list of numeric ID strings through a function-style object that callers invoke
 * with no arguments.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

object ConstantIdListProvider : () -> List<String> {

	override fun invoke(): List<String> {

		// Each call builds a new list in the order written; a few values appear more than once, so
		// its size exceeds the number of distinct IDs.
		return listOf(
			"363862","1295655", "505164", "997459", "1116542", "1316696", "1316263", "1253556", "1128714", "1040560", "1146374", "1336516", "1217219",
			"1341057", "1116153","1144185", "1301820", "1317818", "621859", "993674", "1259726", "621823", "1316433", "529577", "1332986", "1308484",
		  "363862", "505164", "687728", "160784", "1295655")
	}
}
