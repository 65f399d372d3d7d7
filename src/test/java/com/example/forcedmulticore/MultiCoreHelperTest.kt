/*
 * Runs the example host once before all tests, then checks what it left behind. That covers the
 * console lines of its last in-loop /multicore status and of the commands after it, the main-menu
 * button, the debug overlay and the update chat message. Most tests read CONSOLE by index, so they
 * depend on the order in which the host issues commands.
 */
package com.example.forcedmulticore

import example.HostExample.CONSOLE
import java.awt.Rectangle
import java.io.File
import net.minecraft.client.Minecraft
import net.minecraft.client.settings.KeyBinding
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.common.MinecraftForge.EVENT_BUS
import net.minecraftforge.fml.client.config.GuiUtils
import net.minecraftforge.fml.common.gameevent.InputEvent
import org.junit.Assert.*
import org.junit.*

class MultiCoreHelperTest {
    companion object {
        @BeforeClass @JvmStatic fun runExample() = example.HostExample.main(arrayOf())
    }

    private val mc = Minecraft.func_71410_x()

    // Passes the actual line as the failure message, so a mismatch shows what was printed.
    private fun line(index: Int, end: String) = assertTrue(CONSOLE[index], CONSOLE[index].endsWith(end))

    @Test fun configBadValuesTakeTheirDefault() {
        val file = File.createTempFile("config", null)
        file.writeText("entityBatchSize=0\nautoCleanupLooseEntities=yes")
        val config = CommonConfig.load(file)
        assertEquals(256, config.entityBatchSize)
        assertFalse(config.autoCleanupLooseEntities)
        // Properties.store writes one timestamp comment line first, so 11 remaining lines mean all
        // 11 fields were written back.
        assertEquals(11, file.readLines().size - 1)
    }

    @Test fun startSizesThePoolAndStopShutsItDown() {
        line(0, " CPUs (CPUs - 2, 1 to 4)")
        line(12, "pool: not started")
    }

    @Test fun pressureGuardCleansFivePerPass() = line(4, "entities=95, items=35, xpOrbs=40, cleaned=10")

    // The 40 items share overworld chunk 6,-3, and 10 of them were cleaned earlier, leaving 30.
    // The 90 snapshots left, in batches of 32, make 3 batches.
    @Test fun analysisMergesItsBatches() = line(3, "entities=90, batches=3, busiest dim 0 chunk 6,-3=30")

    @Test fun statusShowsTheProperties() = line(1, "maxEntitiesPerAnalysis=5000, entityBatchSize=32")

    @Test fun entitiesShowsTheCleanedTotal() = line(6, "cleanedLooseEntities=10, autoCleanup=true")

    @Test fun cleanupStopsAtItsLimit() {
        line(7, "Cleaned 50 loose item/xp entities.")
        line(8, "entities=40, items=0, xpOrbs=20")
        line(9, "Usage: /multicore <status|entities|cleanup>")
    }

    @Test fun menuButtonTakesTheFirstFreeSpot() {
        val button = mc.field_71462_r!!.field_146292_n[0]
        assertEquals(317 to 192, button.field_146128_h to button.field_146129_i)
        assertEquals(listOf("MultiCore Helper project page"), GuiUtils.DRAWN)
        val taken = listOf(Rectangle(317, 192, 1, 1))
        // The pixel at 317,192 blocks the first right-column spot, so the next row up, at y 156,
        // is chosen. At width 200, no candidate fits on screen.
        assertEquals(156, MenuLinkLayout.find(427, 240, taken).y)
        assertNull(MenuLinkLayout.find(200, 240, taken))
    }

    @Test fun answerReturnsToTheMenu() = assertEquals(1, mc.field_71462_r!!.field_146292_n.size)

    @Test fun f8TogglesTheDebugLines() {
        for (lines in listOf(0, 2)) {
            // The host already pressed this key once, so here the first press expects 0 right-hand
            // lines and the second expects 2.
            KeyBinding.func_74507_a(66)
            EVENT_BUS.post(InputEvent.KeyInputEvent())
            val text = RenderGameOverlayEvent.Text()
            EVENT_BUS.post(text)
            assertEquals(lines, text.right.size)
        }
    }

    @Test fun newerVersionGivesOneChatMessage() {
        // single() fails on zero messages or on several, not only on a wrong text.
        val message = mc.field_71439_g!!.messages.single()
        assertTrue(message, message.endsWith("1.0.6 is out of date; 1.0.7 is available: https://mods.example/minecraft/multicore-helper"))
        // The promos file lists 1.0.7, which is older than 1.0.10 part by part, even though it
        // sorts later as text.
        val checker = ClientUpdateChecker("1.0.10", "1.12.2", "Forge")
        checker.check()
        assertNull(checker.poll())
    }
}
