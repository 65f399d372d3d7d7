// Host stand-in.
package net.minecraft.util

/**
 * Keeps neither part, unlike Minecraft.
 */
class ResourceLocation(domain: String, path: String)
