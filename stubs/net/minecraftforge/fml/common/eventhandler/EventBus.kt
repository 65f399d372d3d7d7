// Host stand-in.
package net.minecraftforge.fml.common.eventhandler

open class Event {
    var isCanceled = false
}

enum class EventPriority { NORMAL, LOWEST }

annotation class SubscribeEvent(val priority: EventPriority = EventPriority.NORMAL)

class EventBus {
    private val handlers = mutableListOf<Pair<Any, java.lang.reflect.Method>>()

    fun register(target: Any) {
        for (method in target.javaClass.declaredMethods.filter { it.isAnnotationPresent(SubscribeEvent::class.java) }) {
            method.isAccessible = true
            handlers += target to method
        }
    }

    fun post(event: Event) {
        for ((target, method) in handlers) {
            // Ignores EventPriority and calls handlers in registration order, unlike Forge.
            if (!event.isCanceled && method.parameterTypes[0].isInstance(event)) method.invoke(target, event)
        }
    }
}
