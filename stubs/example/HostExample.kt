// Host stand-in: loads the mod as Forge does and runs a client and a server through it.
package example

import java.io.File
import net.minecraft.client.Minecraft
import net.minecraft.client.entity.EntityPlayerSP
import net.minecraft.client.gui.*
import net.minecraft.client.settings.KeyBinding
import net.minecraft.command.ICommandSender
import net.minecraft.entity.Entity
import net.minecraft.entity.item.*
import net.minecraft.server.MinecraftServer
import net.minecraft.world.WorldServer
import net.minecraftforge.client.event.*
import net.minecraftforge.common.MinecraftForge.EVENT_BUS
import net.minecraftforge.fml.common.*
import net.minecraftforge.fml.common.event.*
import net.minecraftforge.fml.common.gameevent.InputEvent
import net.minecraftforge.fml.relauncher.Side

object HostExample {
    @JvmField val CONSOLE = mutableListOf<String>()

    @JvmStatic fun main(args: Array<String>) {
        System.getProperties().putIfAbsent("forcedmulticore.updateUrl", "file:stubs/update.json")
        val type = Class.forName("com.example.forcedmulticore.MultiCoreHelper1122")
        val mod = type.newInstance()
        fun fire(event: Any) = type.methods.filter { it.isAnnotationPresent(Mod.EventHandler::class.java) }
            .forEach { if (it.parameterTypes[0].isInstance(event)) it.invoke(mod, event) }
        // Low thresholds, so that 100 entities show the guard at work.
        val config = File("run/config/${type.getAnnotation(Mod::class.java).modid}.cfg")
        config.parentFile.mkdirs()
        config.writeText("autoCleanupLooseEntities=true\nentityWarningThreshold=90\nentityEmergencyThreshold=95\n"
            + "maxAutoCleanupPerPass=5\nanalysisIntervalTicks=200\nentityBatchSize=32\nmanualCleanupLimit=50")
        fire(FMLPreInitializationEvent(config))
        fire(FMLInitializationEvent(Side.CLIENT))

        val mc = Minecraft.func_71410_x()
        val menu = GuiMainMenu()
        mc.func_147108_a(menu)
        val button = menu.field_146292_n.last()
        button.func_191745_a(mc, button.field_146128_h, button.field_146129_i, 0f)
        EVENT_BUS.post(GuiScreenEvent.DrawScreenEvent.Post(menu, button.field_146128_h, button.field_146129_i))
        EVENT_BUS.post(GuiScreenEvent.ActionPerformedEvent.Pre(menu, button))
        (mc.field_71462_r as GuiConfirmOpenLink).field_146355_a.func_73878_a(false, 0)

        val overworld = WorldServer(0)
        val nether = WorldServer(-1)
        for (i in 0 until 40) {
            EntityItem(overworld, 100.0, 64.0, -40.0)
            EntityXPOrb(nether, i * 20.0, 64.0, 0.0)
            if (i % 2 == 0) Entity(overworld, i * 16.0, 64.0, 0.0)
        }
        val server = MinecraftServer(arrayOf(overworld, nether))
        // Forge has no settable static server field here; it gives the running server through
        // FMLCommonHandler.instance(), so this host must set it by hand before the commands can
        // see it.
        FMLCommonHandler.server = server
        fire(FMLServerStartingEvent(server))
        // These 200 ticks run back to back with no delay, whereas a real server spaces its ticks
        // about 50 ms apart.
        repeat(200) { server.tick() }

        val player = EntityPlayerSP()
        mc.field_71439_g = player
        mc.field_71474_y.field_74330_P = true
        KeyBinding.func_74507_a(66)
        EVENT_BUS.post(InputEvent.KeyInputEvent())
        // Frames until the update check and the analysis are done.
        val text = RenderGameOverlayEvent.Text()
        val console = ICommandSender { CONSOLE += it.func_150260_c().also(::println) }
        for (frame in 0 until 500) {
            Thread.sleep(10)
            text.right.clear()
            EVENT_BUS.post(text)
            CONSOLE.clear()
            server.runCommand(console, "multicore status")
            if (player.messages.isNotEmpty() && "none yet" !in CONSOLE[3]) break
        }
        println("F3: ${text.right}")
        for (sub in listOf("entities", "cleanup", "purge")) server.runCommand(console, "multicore $sub")
        fire(FMLServerStoppingEvent())
        FMLCommonHandler.server = null
        server.runCommand(console, "multicore status")
    }
}
