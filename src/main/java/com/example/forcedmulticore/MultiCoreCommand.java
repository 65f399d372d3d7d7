/*
 * Dispatches /multicore by its first argument to the status, entity report or cleanup method of
 * the mod object given at construction; any further arguments are ignored.
 */
package com.example.forcedmulticore;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;

final class MultiCoreCommand extends CommandBase {
    private final MultiCoreHelper1122 mod;

    MultiCoreCommand(MultiCoreHelper1122 mod) {
        this.mod = mod;
    }

    @Override
    public String func_71517_b() {
        return "multicore";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/multicore <status|entities|cleanup>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws WrongUsageException {
        String sub = args.length > 0 ? args[0] : "";
        if (sub.equals("status")) {
            this.mod.sendStatus(sender);
        } else if (sub.equals("entities")) {
            this.mod.sendEntityStatus(sender);
        } else if (sub.equals("cleanup")) {
            this.mod.cleanupLooseEntities(sender);
        } else {
            // Matching is exact and case-sensitive, so a missing argument, STATUS and purge all
            // get the usage text from func_71518_a.
            throw new WrongUsageException(func_71518_a(sender));
        }
    }
}
