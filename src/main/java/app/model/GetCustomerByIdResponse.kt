/*
 * Wraps the reply to a customer lookup by id, data.getCustomerById, with constructor-supplied
 * values at both levels. Both levels allow null, so a missing data object or a missing customer is
 * represented. Equality and hashing compare contents. graphQLFields carries the selection built
 * from Customer.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.Customer
import meltebex.com.meltebex2_0.helper.SnackbarHelper.buildGraphQLFields

class GetCustomerByIdResponse (val data: CustomerData?){

    companion object{
        val graphQLFields = Customer::class.buildGraphQLFields()
    }

    override fun toString(): String {
        return "GetCustomerByIdResponse(data=$data)"
    }

    override fun equals(other: Any?) : Boolean{
        if (this === other) return true
        if (other !is GetCustomerByIdResponse) return false
        if (this.data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        // data is nullable; Kotlin's Any?.hashCode() extension returns 0 for null, so this does
        // not throw.
        return this.data.hashCode()
    }



    /**
     * getCustomerById is null when the reply carries no customer for the requested id.
     */
    class CustomerData(val getCustomerById: Customer?){

        override fun toString(): String {
            return "Data(getCustomerById=$getCustomerById)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomerData) return false

            if (getCustomerById != other.getCustomerById) return false

            return true
        }

        override fun hashCode(): Int {
            return getCustomerById?.hashCode() ?: 0
        }
    }
}
