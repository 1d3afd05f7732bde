// Stand-in for the loader and the game: loads the mod as single-player does, forges a piece on the
// stand-in anvil twice, prints the anvil highlight before each hit, then logs the player in again.
package example;

import com.brararen.tfcforgememory.TFCForgeMemory;
import com.brararen.tfcforgememory.data.ForgeMemory;
import com.brararen.tfcforgememory.forge.ForgeRecorder;
import com.brararen.tfcforgememory.registry.ModAttachments;
import com.mojang.authlib.GameProfile;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import net.dries007.tfc.client.screen.AnvilScreen;
import net.dries007.tfc.common.blockentities.AnvilBlockEntity;
import net.dries007.tfc.common.component.forge.ForgeStep;
import net.dries007.tfc.common.component.forge.ForgingCapability;
import net.dries007.tfc.common.container.AnvilContainer;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class ForgeMemoryExample {
    public static void main(String[] args) {
        if (args.length < 2) args = "tfc:anvil/copper_sheet 21 upset punch punch punch punch".split(" ");
        AnvilRecipe recipe = new AnvilRecipe(ResourceLocation.parse(args[0]), new Item());
        int target = Integer.parseInt(args[1]);
        List<ForgeStep> steps = Arrays.stream(args, 2, args.length).map(name -> ForgeStep.valueOf(name.toUpperCase(Locale.ROOT))).toList();

        load(new ModContainer());
        ServerPlayer player = logIn(new GameProfile(UUID.nameUUIDFromBytes("Smith".getBytes()), "Smith"));
        AnvilBlockEntity anvil = new AnvilBlockEntity(new BlockPos(0, 64, 0));

        piece(anvil, recipe, target);
        steps.forEach(step -> anvil.work(player, step));

        piece(anvil, recipe, target);
        for (ForgeStep step : steps) {
            System.out.println("before " + step.name().toLowerCase(Locale.ROOT) + ": " + outline(anvil));
            anvil.work(player, step);
        }

        ServerPlayer loaded = logIn(player.getGameProfile());
        Object saved = ForgeMemory.CODEC.encode(player.getData(ModAttachments.FORGE_MEMORY));
        loaded.setData(ModAttachments.FORGE_MEMORY, ForgeMemory.CODEC.decode(saved));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(loaded));
        piece(anvil, recipe, target);
        System.out.println("after logging in again: " + outline(anvil));
    }

    /** Loads the mod as single-player does, and stands in for Mixin at the anvil's injection point. */
    public static void load(ModContainer container) {
        // The field is assigned here, whereas in FML the loader fixes it at launch.
        FMLEnvironment.dist = Dist.CLIENT;
        new TFCForgeMemory(container, BusBuilder.builder().build());
        AnvilBlockEntity.AFTER_ADD_STEP.add(ForgeRecorder::afterSuccessfulPlayerStep);
        Minecraft.getInstance().level = new Level();
    }

    /** A new server player and its client player, as a login makes them. */
    public static ServerPlayer logIn(GameProfile profile) {
        // The client player is made here at once, while in the game it arrives over the network;
        // each call replaces the previous one.
        Minecraft.getInstance().player = new Player(profile);
        return new ServerPlayer(profile);
    }

    public static ItemStack piece(AnvilBlockEntity anvil, AnvilRecipe recipe, int target) {
        ItemStack piece = new ItemStack(new Item());
        ForgingCapability.get(piece).setRecipe(recipe, target);
        anvil.getInventory().setStackInSlot(0, piece);
        return piece;
    }

    private static String outline(AnvilBlockEntity anvil) {
        List<String> drawn = highlight(anvil);
        return drawn.isEmpty() ? "nothing drawn" : drawn.get(0);
    }

    /** What the anvil screen draws, as recorded by the stand-in GuiGraphics. */
    public static List<String> highlight(AnvilBlockEntity anvil) {
        GuiGraphics graphics = new GuiGraphics();
        // Posts the foreground event directly; in NeoForge the container screen posts it while
        // rendering.
        NeoForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Foreground(new AnvilScreen(new AnvilContainer(anvil)), graphics));
        return graphics.drawn;
    }
}
