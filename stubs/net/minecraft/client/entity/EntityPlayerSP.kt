// Host stand-in.
package net.minecraft.client.entity

class EntityPlayerSP : net.minecraft.command.ICommandSender {
    @JvmField val messages = mutableListOf<String>()

    /**
     * Records chat in a list; Minecraft shows it in the chat GUI.
     */
    override fun func_145747_a(message: net.minecraft.util.text.TextComponentString) {
        messages += message.func_150260_c().also { println("[CHAT] $it") }
    }
}
