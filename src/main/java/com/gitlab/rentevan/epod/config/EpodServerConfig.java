/*
 * Defines the server settings for gun energy, the sculk acoustic generator, the charging rack rate
 * and module loot, grouped under Energy and Gun Modules. init is called from the base constructor;
 * it registers each setting with its default and bounds and keeps the returned handle in a field.
 * Each accessor unboxes that handle's value when called. The single INSTANCE is built at class
 * initialization.
 */
package com.gitlab.rentevan.epod.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class EpodServerConfig extends EpodConfig {
	
    /**
     * Left without initializers so that the handles set by init, which runs from the base
     * constructor, are not overwritten afterwards.
     */
    private ModConfigSpec.ConfigValue<Integer> gun_energy_capacity;
    private ModConfigSpec.ConfigValue<Integer> gun_energy_per_shot;
    private ModConfigSpec.ConfigValue<Integer> sag_ticks_to_generate;
    private ModConfigSpec.ConfigValue<List<? extends Integer>> sag_energy_rates;
    private ModConfigSpec.ConfigValue<Integer> charging_rack_charge_rate;
    private ModConfigSpec.ConfigValue<Boolean> gun_modules_loot_enabled;

	@Override
	protected void init(ModConfigSpec.Builder builder) {
		// Energy
		builder.push("Energy");
        // The upper bound is Integer.MAX_VALUE / 10 = 214748364, so the value times 10 still fits
        // in an int; the lower bound of 10 keeps the value divided by 10 at least 1.
        gun_energy_capacity = builder
        		.comment(SEPARATOR)
        		.comment("The energy capacity of a dislocator gun without modules.")
        		.comment("The possible max capacity will be this value times 10.")
        		.comment("The possible min capacity will be this value divided by 10.")
        		.defineInRange("gun_energy_capacity", 20000, 10, 214748364);
        // Uses the same bounds as the capacity, for the same reason of dividing or multiplying by
        // 10.
        gun_energy_per_shot = builder
        		.comment(SEPARATOR)
        		.comment("The required energy per shot of a dislocator gun without modules.")
        		.comment("The possible min energy will be this value divided by 10.")
        		.comment("The possible max energy will be this value times 10.")
        		.defineInRange("gun_energy_per_shot", 100, 10, 214748364);
        // Counted in game ticks; the default of 80 is four seconds at 20 ticks per second.
        sag_ticks_to_generate = builder
        		.comment(SEPARATOR)
        		.comment("Number of ticks an sculk acoustic generator (sag) will generate energy after picking up a")
        		.comment("signal from a sculk sensor above. Note that a generator will not be able to pick up another")
        		.comment("signal while actively generating energy.")
        		.defineInRange("sag_ticks_to_generate", 80, 0, Integer.MAX_VALUE);
        // Entry i is the rate for signal strength i + 1, so the default list holds exactly 15
        // values; the validator accepts whole numbers only.
        sag_energy_rates = builder
        		.comment(SEPARATOR)
        		.comment("How much energy an sculk acoustic generator (sag) will generate per tick for the given output signals")
        		.comment("of a sculk sensor (first entry is for signal strength 1, second entry for signal strength 2 and so on,")
        		.comment("see https://minecraft.fandom.com/wiki/Sculk_Sensor for details).")
        		.comment("The max total generated energy will be <energy_rate> * <sag_ticks_to_generate>.")
        		.comment("Energy rates are divided by max(1, ENERGY_RATE_DENOM - <cycles_since_same_signal>) and rounded up")
        		.comment("(<cycles_since_same_signal> is initially \"infinite\" for each signal strength,") 
        		.comment("ENERGY_RATE_DENOM is a constant set to 8).").comment("")
        		.comment("To give an example (assuming default configs): The first time a signal strength of 15 (Explode) is")
        		.comment("picked up the generator will generate 80 energy per tick (for 80 ticks, <sag_ticks_to_generate>).")
        		.comment("")
        		.comment("If the next recognized signal will be 15 again the generator will only generate 80/8 = 10 energy per tick")
        		.comment("(divided by (8 - 0) because ENERGY_RATE_DENOM is 8 and <cycles_since_same_signal> is 0).")
        		.comment("")
        		.comment("If now a different signal is picked up, e.g. 1 (Step), the generator will generate 2 energy per tick.")
        		.comment("")
        		.comment("Now the next signal of strength 15 will cause the generator to generate 80/7= 11.4 = 12 (rounded up)")
        		.comment("energy per tick.")
        		.defineList("sag_energy_rates", DEFAULT_SAG_ENERGY_RATES, null, value -> value instanceof Integer);
        charging_rack_charge_rate = builder
        		.comment(SEPARATOR)
        		.comment("How much energy a charging rack may transfer to an item per tick.")
        		.defineInRange("charging_rack_charge_rate", 256, 0, Integer.MAX_VALUE);
        builder.pop();
        // Gun Modules
        builder.push("Gun Modules");
        gun_modules_loot_enabled = builder
        		.comment(SEPARATOR)
        		.comment("If enabled gun modules may generate as loot in the world.")
        		.define("gun_modules_loot_enabled", true);
	}
	
	/**
	 * The accessors rely on init having run, which the base constructor ensures before INSTANCE is
	 * published.
	 */
	public int gun_energy_capacity() {
		return gun_energy_capacity.get();
	}
	
	public int gun_energy_per_shot() {
		return gun_energy_per_shot.get();
	}
	
	public int sag_ticks_to_generate() {
		return sag_ticks_to_generate.get();
	}
	
	/**
	 * With the defaults, index 14 (strength 15) is 80, so one such signal yields at most 80 * 80 =
	 * 6400 energy.
	 */
	public List<? extends Integer> sag_energy_rates() {
		return sag_energy_rates.get();
	}
	
	public int charging_rack_charge_rate() {
		return charging_rack_charge_rate.get();
	}
	
	public boolean gun_modules_loot_enabled() {
		return gun_modules_loot_enabled.get();
	}
	
	/**
	 * Must stay above INSTANCE: static fields initialize in text order, and building INSTANCE runs
	 * init, which reads this list as the default.
	 */
	private static final List<Integer> DEFAULT_SAG_ENERGY_RATES = List.of(2, 20, 10, 4, 4, 4, 20, 8, 4, 4, 8, 16, 16, 40, 80);
	
	public static final EpodServerConfig INSTANCE = new EpodServerConfig();
}
