/*
 * Picks the remembered step sequence for a lookup by asking registered providers from highest to
 * lowest priority, then falling back to the memory stored on the player's attachment.
 * Registrations live in a static copy-on-write list that register keeps sorted, so resolve can
 * iterate a stable snapshot without locking.
 */
package com.brararen.tfcforgememory.api;

import com.brararen.tfcforgememory.TFCForgeMemory;
import com.brararen.tfcforgememory.data.ForgeMemoryEntry;
import com.brararen.tfcforgememory.registry.ModAttachments;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ForgeMemoryResolver {
    private static final CopyOnWriteArrayList<Registration> PROVIDERS = new CopyOnWriteArrayList<>();
    /**
     * Sorts by descending priority and breaks ties by id: providers a(10), b(5) and c(10) end up
     * in the order a, c, b.
     */
    private static final Comparator<Registration> ORDER = Comparator
            .comparingInt(Registration::priority)
            .reversed()
            .thenComparing(Registration::id);

    private ForgeMemoryResolver() {
    }

    public static synchronized void register(String id, int priority, ForgeMemoryProvider provider) {
        if (id == null || id.isBlank()) {
            throw new IllegalArgumentException("provider id cannot be blank");
        }
        if (provider == null) {
            throw new IllegalArgumentException("provider cannot be null");
        }
        // Registering an existing id replaces that entry instead of adding a duplicate;
        // synchronized keeps the remove, add and sort steps atomic across concurrent
        // registrations.
        PROVIDERS.removeIf(existing -> existing.id().equals(id));
        PROVIDERS.add(new Registration(id, priority, provider));
        PROVIDERS.sort(ORDER);
    }

    public static Optional<ForgeMemoryEntry> resolve(ForgeMemoryLookupContext context) {
        for (Registration registration : PROVIDERS) {
            try {
                Optional<ForgeMemoryEntry> result = registration.provider().find(context);
                if (result == null || result.isEmpty()) {
                    continue;
                }

                ForgeMemoryEntry entry = result.get();
                // A provider entry for a different recipe or target is ignored and the next
                // provider is tried; a provider that throws is logged and skipped.
                if (entry.recipeId().equals(context.recipeId()) && entry.target() == context.target()) {
                    return Optional.of(entry);
                }
            } catch (RuntimeException exception) {
                TFCForgeMemory.LOGGER.warn("Forge memory provider '{}' failed", registration.id(), exception);
            }
        }

        ForgeMemoryEntry fallback = context.player()
                .getData(ModAttachments.FORGE_MEMORY)
                .find(context.recipeId(), context.target());
        return Optional.ofNullable(fallback);
    }

    public static List<Registration> registrations() {
        return List.copyOf(PROVIDERS);
    }

    public record Registration(String id, int priority, ForgeMemoryProvider provider) {
    }
}
