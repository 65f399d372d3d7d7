// Host stand-in.
package net.minecraftforge.fml.common.event

class FMLPreInitializationEvent(val suggestedConfigurationFile: java.io.File)

class FMLInitializationEvent(val side: net.minecraftforge.fml.relauncher.Side)

class FMLServerStartingEvent(private val server: net.minecraft.server.MinecraftServer) {
    fun registerServerCommand(command: net.minecraft.command.CommandBase) {
        // Registers the name only, not the aliases Minecraft also maps.
        server.commands[command.func_71517_b()] = command
    }
}

class FMLServerStoppingEvent
