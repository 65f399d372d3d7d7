// Host stand-in.
package net.minecraft.client.resources

object I18n {
    private val LANG = java.util.Properties().apply {
        load(I18n::class.java.getResourceAsStream("/assets/forcedmulticore/lang/en_us.lang")!!.reader())
    }

    /**
     * Reads only this mod's en_us file, whatever the language.
     */
    @JvmStatic fun func_135052_a(key: String, vararg args: Any?) = LANG.getProperty(key, key).format(*args)
}
