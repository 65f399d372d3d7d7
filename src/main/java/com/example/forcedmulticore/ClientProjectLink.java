/*
 * Adds a 20x20 icon button to the main menu that opens a confirmation screen for the project URL
 * and shows a translated tooltip on hover. When the main menu is initialised, the rectangles of
 * existing buttons whose field_146125_m flag is set are collected and passed to
 * MenuLinkLayout.find; the button is added only if a free spot comes back. A click on the button
 * is intercepted before the menu handles it and replaced by a confirm-link screen that always
 * returns to the same menu. The button records itself and the current screen in static fields each
 * time it draws, and onDraw reads those fields so the tooltip appears only for a button drawn on
 * the screen being rendered.
 */
package com.example.forcedmulticore;

import java.awt.Desktop;
import java.awt.Rectangle;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiConfirmOpenLink;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * Adds a project page shortcut to the main menu. The hover text uses this
 * mod's own translation key.
 */
@SideOnly(Side.CLIENT)
public final class ClientProjectLink {
    private static final String URL = "https://mods.example/minecraft/multicore-helper";
    private static final ResourceLocation ICON = new ResourceLocation(
            MultiCoreHelper1122.MOD_ID, "textures/gui/project.png");

    /**
     * Set by ProjectButton while drawing and cleared on every main-menu init, so a button from an
     * earlier menu instance cannot get a tooltip before the new one has drawn.
     */
    private static ProjectButton current;
    private static GuiScreen currentScreen;

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onMenuInit(GuiScreenEvent.InitGuiEvent.Post event) {
        GuiScreen screen = event.getGui();
        if (!(screen instanceof GuiMainMenu)) {
            return;
        }

        // Clear before the duplicate check below, so even a re-init that keeps its button waits
        // for that button's next draw before showing a tooltip.
        current = null;
        currentScreen = null;

        List<Rectangle> occupied = new ArrayList<Rectangle>();
        for (Object child : event.getButtonList()) {
            // A re-init that already holds a ProjectButton keeps it and adds no second one.
            if (child instanceof ProjectButton) {
                return;
            }
            if (child instanceof GuiButton) {
                GuiButton b = (GuiButton) child;
                if (b.field_146125_m) {
                    occupied.add(new Rectangle(b.field_146128_h, b.field_146129_i, b.field_146120_f, b.field_146121_g));
                }
            }
        }

        // A null result means there is no free place for the icon, and the menu is left unchanged.
        Rectangle spot = MenuLinkLayout.find(screen.field_146294_l, screen.field_146295_m, occupied);
        if (spot != null) {
            event.getButtonList().add(new ProjectButton(spot));
        }
    }

    @SubscribeEvent
    public void onAction(GuiScreenEvent.ActionPerformedEvent.Pre event) {
        final GuiScreen parent = event.getGui();
        if (!(parent instanceof GuiMainMenu) || !(event.getButton() instanceof ProjectButton)) {
            return;
        }

        // Cancelling stops the main menu from also handling this click through its own button-id
        // logic.
        event.setCanceled(true);
        final Minecraft mc = Minecraft.func_71410_x();
        mc.func_147108_a(new GuiConfirmOpenLink(new GuiYesNoCallback() {
            @Override
            public void func_73878_a(boolean accepted, int id) {
                if (accepted) {
                    try {
                        // Desktop.browse can throw on platforms without browser support; the
                        // failure is only logged.
                        Desktop.getDesktop().browse(URI.create(URL));
                    } catch (Exception ex) {
                        MultiCoreHelper1122.LOGGER.warn("Could not open project page", ex);
                    }
                }
                // Runs on accept, decline and failure alike, so the player always returns to the
                // menu that was open.
                mc.func_147108_a(parent);
            }
        }, URL, 0, false));
    }

    @SubscribeEvent
    public void onDraw(GuiScreenEvent.DrawScreenEvent.Post event) {
        GuiScreen screen = event.getGui();
        if (!(screen instanceof GuiMainMenu)) {
            return;
        }

        ProjectButton button = current;
        // The identity check ties the tooltip to the button recorded on this exact screen object.
        if (button == null || screen != currentScreen || !button.field_146125_m) {
            return;
        }

        // Half-open bounds: with the button at x=10, mouse x values 10 to 29 count as inside,
        // matching the 20-pixel size that the constructor fixes.
        if (event.getMouseX() >= button.field_146128_h && event.getMouseX() < button.field_146128_h + 20
                && event.getMouseY() >= button.field_146129_i && event.getMouseY() < button.field_146129_i + 20) {
            GuiUtils.drawHoveringText(
                    Collections.singletonList(I18n.func_135052_a("menu.forcedmulticore.project")),
                    event.getMouseX(), event.getMouseY(), screen.field_146294_l, screen.field_146295_m, 300,
                    Minecraft.func_71410_x().field_71466_p);
        }
    }

    private static final class ProjectButton extends GuiButton {
        ProjectButton(Rectangle r) {
            // Only the rectangle's x and y are used; the size is always 20x20 and the label is
            // empty.
            super(0x4D4348, r.x, r.y, 20, 20, "");
        }

        @Override
        public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
            if (!field_146125_m) {
                return;
            }
            ClientProjectLink.current = this;
            ClientProjectLink.currentScreen = mc.field_71462_r;

            int x = field_146128_h;
            int y = field_146129_i;
            boolean hover = mouseX >= x && mouseX < x + 20 && mouseY >= y && mouseY < y + 20;
            // The outer 20x20 rectangle is white while hovered and grey otherwise; the inset one
            // leaves a one-pixel border of that colour.
            func_73734_a(x, y, x + 20, y + 20, hover ? 0xFFFFFFFF : 0xFF808080);
            func_73734_a(x + 1, y + 1, x + 19, y + 19, 0xB0202020);

            mc.func_110434_K().func_110577_a(ICON);
            // Resets the colour to opaque white so tint from earlier drawing does not change the
            // icon.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glPushMatrix();
            GL11.glTranslatef(x + 2, y + 2, 0.0F);
            // The full 256x256 texture region is drawn at scale 16/256, giving a 16x16 icon; the
            // 2-pixel offset centres it, since 2 + 16 + 2 = 20.
            GL11.glScalef(16.0F / 256.0F, 16.0F / 256.0F, 1.0F);
            func_73729_b(0, 0, 0, 0, 256, 256);
            GL11.glPopMatrix();
        }
    }
}
