// Host stand-in.
package net.minecraftforge.fml.common.gameevent

import net.minecraftforge.fml.common.eventhandler.Event

open class TickEvent(@JvmField val phase: Phase) : Event() {
    enum class Phase { START, END }

    /**
     * Has no side or type, unlike Forge's TickEvent.
     */
    class ServerTickEvent(phase: Phase) : TickEvent(phase)
}

open class InputEvent : Event() {
    class KeyInputEvent : InputEvent()
}
