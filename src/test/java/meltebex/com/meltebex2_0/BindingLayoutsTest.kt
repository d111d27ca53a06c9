package meltebex.com.meltebex2_0

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.FieldVisitor
import org.objectweb.asm.Opcodes
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/**
 * Every layout the app's mapper (DataBinderMapperImpl) maps inflates, under the app theme, through the
 * data binding runtime (DataBindingUtil.inflate) to the binding class the mapper names for it, with each
 * bound view (public View or included-binding field, unless declared @Nullable) present.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesToItsBindingWithAllViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val appMapper = DataBinderMapperImpl()
        // The lookup table is a private static field on the mapper, so it is read by reflection;
        // get(null) works only because the field is static. Its keys are the layout ids the mapper
        // maps.
        val table = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        val failures = mutableListOf<String>()
        for (i in 0 until table.size()) {
            val layoutId = table.keyAt(i)
            val name = context.resources.getResourceEntryName(layoutId)
            try {
                val parent = FrameLayout(context)
                // The class the app's mapper names for this layout, from a plain inflation of it.
                val named = appMapper.getDataBinder(null, inflater.inflate(layoutId, parent, false), layoutId)
                    ?.javaClass
                // This inflation goes through the data binding runtime rather than appMapper, so
                // it checks that the runtime picks the same binding class the mapper names for
                // this layout.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false, null)
                when {
                    named == null -> failures += "$name: the mapper names no binding"
                    binding == null -> failures += "$name: DataBindingUtil.inflate gave no binding"
                    binding.javaClass != named -> failures += "$name: got ${binding.javaClass.simpleName}, mapper names ${named.simpleName}"
                    // This is an identity check: getBinding on the root must return this very
                    // instance, not just one of the same class.
                    DataBindingUtil.getBinding<ViewDataBinding>(binding.root) !== binding ->
                        failures += "$name: root is not tagged with its binding"
                    else -> missingViews(binding).forEach { failures += "$name: ${binding.javaClass.simpleName}.$it is null" }
                }
            } catch (e: Throwable) {
                // Throwable is caught so that one layout that fails to inflate is recorded and the
                // remaining layouts are still checked.
                failures += "$name: $e"
            }
        }
        // An empty table would make the loop pass with nothing checked.
        assertTrue("the mapper maps no layouts", table.size() > 0)
        // The message lists every failure, one per line, so a single run reports all broken
        // layouts.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    /** The public view and included-binding fields of the binding (and its bases) that hold null. */
    private fun missingViews(binding: ViewDataBinding): List<String> =
        generateSequence<Class<*>>(binding.javaClass) { it.superclass }
            .takeWhile { it != ViewDataBinding::class.java }
            .flatMap { cls ->
                val nullable = nullableFields(cls)
                // declaredFields covers one class only. Walking the superclasses up to, but not
                // including, ViewDataBinding picks up inherited view fields and skips the
                // runtime's own fields.
                cls.declaredFields.asSequence().filter {
                    // Only public instance fields typed as a View or a ViewDataBinding count. A
                    // field read as @Nullable from the class file may be null without failing.
                    Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) && it.name !in nullable &&
                        (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type))
                }
            }
            .filter { it.get(binding) == null }
            .map { it.name }
            .toList()

    /** Fields cls declares @Nullable (the androidx annotation is kept in the class file only, so read by ASM). */
    private fun nullableFields(cls: Class<*>): Set<String> {
        val names = mutableSetOf<String>()
        // This throws if the class file is not on the class loader. use closes the stream after
        // reading.
        val bytes = cls.classLoader.getResourceAsStream(cls.name.replace('.', '/') + ".class")!!.use { it.readBytes() }
        // SKIP_CODE leaves method bodies unparsed, since only field annotations are needed.
        ClassReader(bytes).accept(object : ClassVisitor(Opcodes.ASM9) {
            override fun visitField(access: Int, name: String, desc: String, sig: String?, value: Any?): FieldVisitor =
                object : FieldVisitor(Opcodes.ASM9) {
                    override fun visitAnnotation(annotation: String, visible: Boolean): AnnotationVisitor? {
                        // This is a descriptor suffix match, so a Nullable annotation from any
                        // package counts. Returning null skips the annotation's values.
                        if (annotation.endsWith("/Nullable;")) names += name
                        return null
                    }
                }
        }, ClassReader.SKIP_CODE)
        return names
    }
}
