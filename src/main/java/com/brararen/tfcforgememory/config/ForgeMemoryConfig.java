/*
 * Declares two configuration specs, both built in the static initializer: a client spec holding
 * the anvil highlight toggle, and a common spec holding the cap on steps kept per forging attempt.
 */
package com.brararen.tfcforgememory.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ForgeMemoryConfig {
	public static final ModConfigSpec COMMON_SPEC;
	public static final ModConfigSpec CLIENT_SPEC;

	public static final ModConfigSpec.BooleanValue ENABLE_HIGHLIGHT;
	public static final ModConfigSpec.IntValue MAX_STEPS;

	static {
		final ModConfigSpec.Builder clientBuilder = new ModConfigSpec.Builder();
		clientBuilder.comment("TFC Forge Memory client settings");
		ENABLE_HIGHLIGHT = clientBuilder
			.comment("Show the remembered next forging step in the anvil GUI")
			.define("enableHighlight", true);

		final ModConfigSpec.Builder commonBuilder = new ModConfigSpec.Builder();
		commonBuilder.comment("TFC Forge Memory common settings");
		// The cap defaults to 256 and accepts values from 1 to 4096; the stream decoders in the
		// data package also cap step counts at 4096.
		MAX_STEPS = commonBuilder
			.comment("Maximum number of successful steps kept for one forging attempt")
			.defineInRange("maxSteps", 256, 1, 4096);

		// Both builders are turned into specs only after every value has been defined on them.
		CLIENT_SPEC = clientBuilder.build();
		COMMON_SPEC = commonBuilder.build();
	}

	private ForgeMemoryConfig() {}
}
