/*
 * Pluggable source of a remembered forging sequence, consulted by the resolver in priority order.
 */
package com.brararen.tfcforgememory.api;

import com.brararen.tfcforgememory.data.ForgeMemoryEntry;

import java.util.Optional;

@FunctionalInterface
public interface ForgeMemoryProvider {
    Optional<ForgeMemoryEntry> find(ForgeMemoryLookupContext context);
}
