// Host stand-in.
package net.minecraft.command

fun interface ICommandSender {
    fun func_145747_a(message: net.minecraft.util.text.TextComponentString)
}

abstract class CommandBase {
    abstract fun func_71517_b(): String
    abstract fun func_71518_a(sender: ICommandSender): String
    @Throws(CommandException::class)
    abstract fun func_184881_a(server: net.minecraft.server.MinecraftServer, sender: ICommandSender, args: Array<String>)
}

open class CommandException(message: String) : Exception(message)

/**
 * Puts Usage: into the message; Minecraft keeps the bare usage and adds that prefix only when it
 * shows the error.
 */
class WrongUsageException(message: String, vararg args: Any?) : CommandException("Usage: " + message.format(*args))
