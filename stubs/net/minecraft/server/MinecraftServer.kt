// Host stand-in.
package net.minecraft.server

import net.minecraft.command.CommandBase
import net.minecraft.command.CommandException
import net.minecraft.command.ICommandSender
import net.minecraft.world.WorldServer
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.gameevent.TickEvent

class MinecraftServer(@JvmField val field_71305_c: Array<WorldServer>) {
    val commands = mutableMapOf<String, CommandBase>()

    /**
     * Only posts the START and END events; Minecraft ticks the worlds between them.
     */
    fun tick() = TickEvent.Phase.values().forEach { MinecraftForge.EVENT_BUS.post(TickEvent.ServerTickEvent(it)) }

    fun runCommand(sender: ICommandSender, line: String) {
        val words = line.split(" ")
        try {
            commands.getValue(words[0]).func_184881_a(this, sender, words.drop(1).toTypedArray())
        } catch (ex: CommandException) {
            sender.func_145747_a(net.minecraft.util.text.TextComponentString(ex.message!!))
        }
    }
}
