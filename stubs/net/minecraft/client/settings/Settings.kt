// Host stand-in.
package net.minecraft.client.settings

class GameSettings {
    @JvmField var field_74330_P = false
}

class KeyBinding(description: String, private val keyCode: Int, category: String) {
    private var presses = 0

    init { ALL += this }

    fun func_151468_f() = presses > 0 && presses-- > 0

    companion object {
        private val ALL = mutableListOf<KeyBinding>()

        /**
         * Presses every binding with this code; Minecraft presses only the one binding it looks
         * up.
         */
        @JvmStatic fun func_74507_a(keyCode: Int) = ALL.filter { it.keyCode == keyCode }.forEach { it.presses++ }
    }
}
