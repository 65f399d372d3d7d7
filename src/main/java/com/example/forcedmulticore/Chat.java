/*
 * Wraps plain text in a TextComponentString and passes it to the sender's func_145747_a, so
 * callers need not build text components.
 */
package com.example.forcedmulticore;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.TextComponentString;

final class Chat {
    static void send(ICommandSender sender, String text) {
        sender.func_145747_a(new TextComponentString(text));
    }
}
