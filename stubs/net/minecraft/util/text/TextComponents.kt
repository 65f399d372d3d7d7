// Host stand-in.
package net.minecraft.util.text

open class TextComponentString(private var text: String) {
    /**
     * Copies the sibling's text now, instead of keeping the sibling as Minecraft does.
     */
    fun func_150257_a(sibling: TextComponentString) = apply { text += sibling.func_150260_c() }
    fun func_150260_c() = text
}

class TextComponentTranslation(key: String, vararg args: Any?) :
        TextComponentString(net.minecraft.client.resources.I18n.func_135052_a(key, *args))
