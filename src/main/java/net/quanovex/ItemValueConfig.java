/*
 * Holds the tunable numbers for item and entity valuation as public mutable fields, grouped with
 * nested rule objects for durability and crafting. Field initialisers set the scalar defaults and
 * create empty maps. createDefault then fills those maps with preset entries keyed by namespaced
 * ids such as "minecraft:diamond", or by upper-case rarity names. Each map is a LinkedHashMap, so
 * iterating it follows insertion order. A plain constructor call leaves every map empty, so only
 * createDefault yields the preset tables.
 */
package net.quanovex;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ItemValueConfig {
	public double defaultBaseValue = 8.0;
	/**
	 * Keys are full namespaced id strings, and String keys match exactly, so "diamond" and
	 * "minecraft:diamond" would be separate entries. createDefault puts 45 entries here.
	 */
	public Map<String, Double> itemBaseValues = new LinkedHashMap<>();
	public double defaultEntityValue = 30.0;
	/**
	 * Kept apart from defaultEntityValue: 120.0 here against 30.0 there, and createDefault changes
	 * neither.
	 */
	public double defaultPlayerValue = 120.0;
	/**
	 * Same id format as itemBaseValues; createDefault adds 16 entries, ranging from chicken at
	 * 22.0 to ender_dragon at 6200.0.
	 */
	public Map<String, Double> entityBaseValues = new LinkedHashMap<>();
	/**
	 * Keys are upper-case names, and a lower-case "rare" would be a distinct key that none of the
	 * presets fill.
	 */
	public Map<String, Double> rarityMultipliers = new LinkedHashMap<>();
	public double defaultEnchantmentValuePerLevel = 4.0;
	/**
	 * Keyed by enchantment id; the presets span from efficiency at 5.0 to mending at 90.0, across
	 * 8 entries.
	 */
	public Map<String, Double> enchantmentValuePerLevel = new LinkedHashMap<>();
	/**
	 * Both rule groups are built eagerly, so a fresh instance starts with non-null durability and
	 * crafting objects unless a caller reassigns them.
	 */
	public DurabilityRules durability = new DurabilityRules();
	public CraftingRules crafting = new CraftingRules();

	/**
	 * Each call builds a new instance with new maps, so changing one returned config never alters
	 * another call's result.
	 */
	public static ItemValueConfig createDefault() {
		ItemValueConfig config = new ItemValueConfig();

		// put replaces the value on a repeated key; in a LinkedHashMap the key also keeps its
		// first insertion position, so a duplicate id below would keep its original place but take
		// the later value.
		config.itemBaseValues.put("minecraft:dirt", 0.3D);
		config.itemBaseValues.put("minecraft:gold_ingot", 20.0D);
		config.itemBaseValues.put("minecraft:iron_ingot", 14.0D);
		config.itemBaseValues.put("minecraft:bucket", 42.0D);
		config.itemBaseValues.put("minecraft:water_bucket", 46.0D);
		config.itemBaseValues.put("minecraft:lava_bucket", 90.0D);
		config.itemBaseValues.put("minecraft:milk_bucket", 68.0D);
		config.itemBaseValues.put("minecraft:powder_snow_bucket", 60.0D);
		config.itemBaseValues.put("minecraft:cod_bucket", 82.0D);
		config.itemBaseValues.put("minecraft:salmon_bucket", 85.0D);
		config.itemBaseValues.put("minecraft:pufferfish_bucket", 96.0D);
		config.itemBaseValues.put("minecraft:tropical_fish_bucket", 92.0D);
		config.itemBaseValues.put("minecraft:axolotl_bucket", 170.0D);
		config.itemBaseValues.put("minecraft:tadpole_bucket", 78.0D);
		config.itemBaseValues.put("minecraft:name_tag", 150.0D);
		config.itemBaseValues.put("minecraft:saddle", 190.0D);
		config.itemBaseValues.put("minecraft:leather_horse_armor", 95.0D);
		config.itemBaseValues.put("minecraft:iron_horse_armor", 165.0D);
		config.itemBaseValues.put("minecraft:golden_horse_armor", 195.0D);
		config.itemBaseValues.put("minecraft:diamond_horse_armor", 280.0D);
		config.itemBaseValues.put("minecraft:snowball", 1.2D);
		config.itemBaseValues.put("minecraft:egg", 2.0D);
		config.itemBaseValues.put("minecraft:emerald", 46.0D);
		config.itemBaseValues.put("minecraft:diamond", 80.0D);
		config.itemBaseValues.put("minecraft:ancient_debris", 120.0D);
		config.itemBaseValues.put("minecraft:netherite_scrap", 150.0D);
		config.itemBaseValues.put("minecraft:netherite_ingot", 230.0D);
		config.itemBaseValues.put("minecraft:shulker_shell", 170.0D);
		config.itemBaseValues.put("minecraft:echo_shard", 180.0D);
		config.itemBaseValues.put("minecraft:nautilus_shell", 120.0D);
		config.itemBaseValues.put("minecraft:heart_of_the_sea", 260.0D);
		config.itemBaseValues.put("minecraft:totem_of_undying", 500.0D);
		config.itemBaseValues.put("minecraft:elytra", 450.0D);
		config.itemBaseValues.put("minecraft:trident", 340.0D);
		config.itemBaseValues.put("minecraft:dragon_breath", 140.0D);
		config.itemBaseValues.put("minecraft:nether_star", 700.0D);
		config.itemBaseValues.put("minecraft:beacon", 950.0D);
		config.itemBaseValues.put("minecraft:conduit", 420.0D);
		config.itemBaseValues.put("minecraft:recovery_compass", 190.0D);
		config.itemBaseValues.put("minecraft:enchanted_book", 220.0D);
		config.itemBaseValues.put("minecraft:music_disc_pigstep", 320.0D);
		config.itemBaseValues.put("minecraft:music_disc_otherside", 280.0D);
		config.itemBaseValues.put("minecraft:dragon_egg", 2000.0D);
		config.itemBaseValues.put("minecraft:sniffer_egg", 900.0D);
		config.itemBaseValues.put("minecraft:enchanted_golden_apple", 600.0D);

		config.entityBaseValues.put("minecraft:chicken", 22.0D);
		config.entityBaseValues.put("minecraft:cow", 34.0D);
		config.entityBaseValues.put("minecraft:sheep", 30.0D);
		config.entityBaseValues.put("minecraft:pig", 28.0D);
		config.entityBaseValues.put("minecraft:horse", 120.0D);
		config.entityBaseValues.put("minecraft:villager", 95.0D);
		config.entityBaseValues.put("minecraft:zombie", 44.0D);
		config.entityBaseValues.put("minecraft:skeleton", 48.0D);
		config.entityBaseValues.put("minecraft:spider", 40.0D);
		config.entityBaseValues.put("minecraft:creeper", 72.0D);
		config.entityBaseValues.put("minecraft:enderman", 130.0D);
		config.entityBaseValues.put("minecraft:blaze", 150.0D);
		config.entityBaseValues.put("minecraft:ghast", 180.0D);
		config.entityBaseValues.put("minecraft:warden", 1800.0D);
		config.entityBaseValues.put("minecraft:wither", 2800.0D);
		config.entityBaseValues.put("minecraft:ender_dragon", 6200.0D);

		// Only these four rarity keys are preset, each higher name carrying a larger number, from
		// 1.0 up to 2.4.
		config.rarityMultipliers.put("COMMON", 1.0D);
		config.rarityMultipliers.put("UNCOMMON", 1.3D);
		config.rarityMultipliers.put("RARE", 1.7D);
		config.rarityMultipliers.put("EPIC", 2.4D);

		config.enchantmentValuePerLevel.put("minecraft:unbreaking", 6.0D);
		config.enchantmentValuePerLevel.put("minecraft:efficiency", 5.0D);
		config.enchantmentValuePerLevel.put("minecraft:fortune", 26.0D);
		config.enchantmentValuePerLevel.put("minecraft:sharpness", 7.5D);
		config.enchantmentValuePerLevel.put("minecraft:protection", 7.0D);
		config.enchantmentValuePerLevel.put("minecraft:looting", 24.0D);
		config.enchantmentValuePerLevel.put("minecraft:mending", 90.0D);
		config.enchantmentValuePerLevel.put("minecraft:silk_touch", 65.0D);

		return config;
	}

	/**
	 * Plain settings holder with public fields and no logic, so any check on these values has to
	 * happen in the code that reads them.
	 */
	public static final class CraftingRules {
		public double craftableMultiplier = 1.15D;
		public double nonCraftableMultiplier = 1.0D;
		public boolean enableIngredientBonus = true;
		public double ingredientBonus = 0.45D;
		/**
		 * Held as an int, unlike the double-valued settings around it.
		 */
		public int ingredientBonusCap = 9;
		public boolean deriveBaseValueFromRecipes = true;
		public double recipeValueMultiplier = 1.0D;
		/**
		 * Integer count with a preset of 10; nothing here rejects zero or negative values.
		 */
		public int derivationPasses = 10;
	}

	/**
	 * Two settings: a switch and a double floor of 0.20, with no range check on either field.
	 */
	public static final class DurabilityRules {
		public boolean enableDurabilityScaling = true;
		public double minimumDurabilityMultiplier = 0.20D;
	}
}
