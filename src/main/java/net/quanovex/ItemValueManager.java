/*
 * Turns a JSON config into value rules and computes values for item stacks and entities from those
 * rules. reloadConfig reads or migrates the file, fills in missing defaults, and then
 * rebuildResolvedRules resolves the string keys into lookup maps. rebuildCraftingCache scans
 * recipes to record which results are craftable and, when enabled, derives base values from
 * ingredient costs. calculate and calculateForTooltip combine a base value, ingredient and
 * enchantment bonuses, and rarity, crafting and durability multipliers. Every public method
 * synchronizes on the single INSTANCE. rebuildResolvedRules clears the derived values, so they
 * come back only when rebuildCraftingCache runs again.
 */
package net.quanovex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.server.MinecraftServer;

public final class ItemValueManager {
    /**
     * Single shared instance; the server lifecycle callbacks and the client tooltip callback all
     * go through it.
     */
    public static final ItemValueManager INSTANCE = new ItemValueManager();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("quanovex.json");
    /**
     * Only read when migrating in reloadConfig; writeConfig always targets CONFIG_PATH.
     */
    private static final Path LEGACY_CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("item_value_mod.json");

    /**
     * Keys are the objects returned by class_7923.field_41178.method_10223, so lookups compare by
     * reference rather than by id.
     */
    private final Map<class_1792, Double> itemBaseValues = new IdentityHashMap<>();
    private final Map<class_1299<?>, Double> entityBaseValues = new IdentityHashMap<>();
    /**
     * Filled only by rebuildDerivedBaseValues and never holds an item that also has an explicit
     * entry in itemBaseValues.
     */
    private final Map<class_1792, Double> derivedBaseValues = new IdentityHashMap<>();
    /**
     * A rarity with no entry counts as a multiplier of 1.0 in calculateInternal.
     */
    private final Map<class_1814, Double> rarityMultipliers = new EnumMap<>(class_1814.class);
    /**
     * Keyed by the parsed id and matched against each enchantment holder's key in
     * resolveEnchantmentBonus; the ids are never checked against a registry.
     */
    private final Map<class_2960, Double> enchantmentValuesPerLevel = new HashMap<>();
    /**
     * Empty until rebuildCraftingCache runs; calculateForTooltip uses that emptiness to decide
     * whether crafting rules apply.
     */
    private final Map<class_1792, CraftingInfo> craftingInfo = new IdentityHashMap<>();
    /**
     * Replaced as a whole on reload; every replacement is followed by rebuildResolvedRules so that
     * the resolved maps match it.
     */
    private ItemValueConfig config = ItemValueConfig.createDefault();

    private ItemValueManager() {
    }

    /**
     * A failure to create the directory is only logged, and the method carries on; later reads or
     * writes then fail and are handled separately.
     */
    public synchronized void reloadConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
        } catch (IOException exception) {
            QuanoVex.LOGGER.error("Could not create config directory: {}", CONFIG_PATH.getParent(), exception);
        }

        Path activeConfigPath = CONFIG_PATH;
        // Migrates only when the new file is absent and the legacy one exists. If the move fails,
        // the legacy file is read in place, but any later write still goes to CONFIG_PATH.
        if (!Files.exists(CONFIG_PATH) && Files.exists(LEGACY_CONFIG_PATH)) {
            try {
                Files.move(LEGACY_CONFIG_PATH, CONFIG_PATH);
                QuanoVex.LOGGER.info("Migrated legacy config from {} to {}", LEGACY_CONFIG_PATH, CONFIG_PATH);
            } catch (IOException exception) {
                activeConfigPath = LEGACY_CONFIG_PATH;
                QuanoVex.LOGGER.warn("Could not migrate legacy config {}, using it directly", LEGACY_CONFIG_PATH, exception);
            }
        }

        // With no file on disk, the defaults are written out so that the user has a file to edit.
        if (!Files.exists(activeConfigPath)) {
            this.config = ItemValueConfig.createDefault();
            this.writeConfig(this.config);
            this.rebuildResolvedRules();
            QuanoVex.LOGGER.info("Created default config at {}", CONFIG_PATH);
            return;
        }

        try (Reader reader = Files.newBufferedReader(activeConfigPath)) {
            ItemValueConfig loaded = GSON.fromJson(reader, ItemValueConfig.class);
            // Gson returns null for an empty file; throwing here sends that case to the same
            // default fallback as a parse error.
            if (loaded == null) {
                throw new JsonParseException("Config was empty");
            }
            // Merging before the rebuild lets added defaults take part in resolution. The file is
            // rewritten only when something was added, and existing user values are kept.
            boolean updated = mergeMissingDefaults(loaded);
            this.config = loaded;
            this.rebuildResolvedRules();
            if (updated) {
                this.writeConfig(this.config);
            }
            QuanoVex.LOGGER.info("Loaded config from {}", activeConfigPath);
        } catch (IOException | JsonParseException exception) {
            // The defaults are used in memory only; nothing is written, so the unreadable file
            // stays on disk unchanged.
            QuanoVex.LOGGER.error("Failed to load {}, using defaults", activeConfigPath, exception);
            this.config = ItemValueConfig.createDefault();
            this.rebuildResolvedRules();
        }
    }

    public synchronized void rebuildCraftingCache(MinecraftServer server) {
        // Hands the server's recipe collection and lookup to the overload below.
        this.rebuildCraftingCache(server.method_3772().method_8126(), server.method_30611());
    }

    /**
     * Makes one pass over the recipes, aggregating craftability per result item and collecting the
     * ingredient options that feed value derivation. It then swaps the new crafting info in and
     * recomputes the derived base values.
     */
    public synchronized void rebuildCraftingCache(Iterable<class_8786<?>> recipes, class_7225.class_7874 wrapperLookup) {
        Map<class_1792, CraftingInfoBuilder> builders = new IdentityHashMap<>();
        List<RecipeValueData> recipeValueData = new ArrayList<>();
        for (class_8786<?> recipeEntry : recipes) {
            class_1860<?> recipe = recipeEntry.comp_1933();
            class_1799 result = recipe.method_8110(wrapperLookup);
            // A recipe with an empty result is skipped entirely, so it never makes anything
            // craftable.
            if (result.method_7960()) {
                continue;
            }

            class_1792 item = result.method_7909();
            int ingredients = countIngredients(recipe);
            // Several recipes for the same item accumulate into one builder. For example, recipes
            // with 4 and 9 ingredients give recipeCount 2 and maxIngredientCount 9.
            builders.compute(item, (ignored, existing) -> {
                CraftingInfoBuilder builder = existing == null ? new CraftingInfoBuilder() : existing;
                builder.craftable = true;
                builder.recipeCount++;
                builder.maxIngredientCount = Math.max(builder.maxIngredientCount, ingredients);
                return builder;
            });

            // Only positive-count results feed derivation, and a recipe whose slots all resolve to
            // nothing is dropped from it.
            if (result.method_7947() > 0) {
                List<List<IngredientOption>> ingredientOptions = resolveIngredientOptions(recipe);
                if (!ingredientOptions.isEmpty()) {
                    recipeValueData.add(new RecipeValueData(item, result.method_7947(), ingredientOptions));
                }
            }
        }

        // Cleared only after scanning finishes, so an exception during the scan leaves the
        // previous cache in place.
        this.craftingInfo.clear();
        for (Map.Entry<class_1792, CraftingInfoBuilder> entry : builders.entrySet()) {
            CraftingInfoBuilder builder = entry.getValue();
            this.craftingInfo.put(entry.getKey(), new CraftingInfo(true, builder.maxIngredientCount, builder.recipeCount));
        }

        // Derivation reads the current config and the explicit item values, so it depends on
        // reloadConfig having run first.
        this.rebuildDerivedBaseValues(recipeValueData);
        QuanoVex.LOGGER.info("Built crafting cache for {} items", craftingInfo.size());
    }

    public synchronized CalculationResult calculate(class_1799 stack) {
        return calculateInternal(stack, true);
    }

    public synchronized EntityCalculationResult calculate(class_1297 entity) {
        double baseValue = resolveEntityBaseValue(entity.method_5864());
        // The raw base value is reported alongside a value clamped at zero; a base of -5 gives
        // value 0.
        return new EntityCalculationResult(baseValue, Math.max(0.0D, baseValue));
    }

    public synchronized CalculationResult calculateForTooltip(class_1799 stack) {
        // Crafting rules only apply once the recipe cache has been built
        return calculateInternal(stack, !this.craftingInfo.isEmpty());
    }

    /**
     * Example: base 10, ingredient bonus 2, enchantment bonus 3, rarity 1.5, crafting 1.0 and
     * durability 0.875 give (10+2+3)×1.5×1.0×0.875 = 19.6875 per item, and a count of 4 gives
     * 78.75 in total.
     */
    private CalculationResult calculateInternal(class_1799 stack, boolean includeCraftingRules) {
        class_1792 item = stack.method_7909();
        double baseValue = resolveBaseValue(item);
        class_1814 rarity = stack.method_7932();
        double rarityMultiplier = this.rarityMultipliers.getOrDefault(rarity, 1.0D);
        // An item missing from the cache gets NOT_CRAFTABLE, which yields the non-craftable
        // multiplier and zero counts.
        CraftingInfo info = this.craftingInfo.getOrDefault(item, CraftingInfo.NOT_CRAFTABLE);
        double craftingMultiplier = 1.0D;
        if (includeCraftingRules) {
            craftingMultiplier = info.craftable() ? this.config.crafting.craftableMultiplier : this.config.crafting.nonCraftableMultiplier;
        }
        double ingredientBonus = 0.0D;
        if (includeCraftingRules && this.config.crafting.enableIngredientBonus && info.craftable()) {
            // The cap is clamped at zero first. For example, maxIngredientCount 9, cap 4 and
            // ingredientBonus 0.5 give 4×0.5 = 2.
            int limitedCount = Math.min(info.maxIngredientCount(), Math.max(0, this.config.crafting.ingredientBonusCap));
            ingredientBonus = limitedCount * this.config.crafting.ingredientBonus;
        }
        double enchantmentBonus = resolveEnchantmentBonus(stack);
        double durabilityMultiplier = resolveDurabilityMultiplier(stack);
        // The bonuses are added before any multiplier, so rarity, crafting and durability scale
        // them along with the base.
        double singleValue = (baseValue + ingredientBonus + enchantmentBonus) * rarityMultiplier * craftingMultiplier * durabilityMultiplier;
        double totalValue = singleValue * stack.method_7947();
        return new CalculationResult(
            baseValue,
            rarityMultiplier,
            craftingMultiplier,
            ingredientBonus,
            enchantmentBonus,
            durabilityMultiplier,
            singleValue,
            totalValue,
            info.craftable(),
            info.maxIngredientCount(),
            info.recipeCount()
        );
    }

    /**
     * Returns the live config, not a copy. Scalar fields such as defaultBaseValue are read
     * directly by the calculations, while map entries take effect only through
     * rebuildResolvedRules.
     */
    public synchronized ItemValueConfig getConfig() {
        return this.config;
    }

    /**
     * A failed write is only logged; the in-memory config stays in use either way.
     */
    private void writeConfig(ItemValueConfig valueConfig) {
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(valueConfig, writer);
        } catch (IOException exception) {
            QuanoVex.LOGGER.error("Failed to write config file {}", CONFIG_PATH, exception);
        }
    }

    /**
     * Resolves each config section into its lookup map. Null values are skipped silently, while
     * unparsable or unknown keys are skipped with a warning. derivedBaseValues is cleared too,
     * because derived values depend on the explicit ones.
     */
    private void rebuildResolvedRules() {
        this.itemBaseValues.clear();
        this.entityBaseValues.clear();
        this.rarityMultipliers.clear();
        this.enchantmentValuesPerLevel.clear();
        this.derivedBaseValues.clear();

        for (Map.Entry<String, Double> entry : this.config.itemBaseValues.entrySet()) {
            String itemId = entry.getKey();
            Double value = entry.getValue();
            if (value == null) {
                continue;
            }

            // A null result here means the string failed to parse as an id.
            class_2960 id = class_2960.method_12829(itemId);
            if (id == null) {
                QuanoVex.LOGGER.warn("Skipping invalid item identifier '{}'", itemId);
                continue;
            }

            // Ids that parse but are not present in field_41178 are skipped before the lookup.
            if (!class_7923.field_41178.method_10250(id)) {
                QuanoVex.LOGGER.warn("Skipping unknown item '{}'", itemId);
                continue;
            }

            this.itemBaseValues.put(class_7923.field_41178.method_10223(id), value);
        }

        for (Map.Entry<String, Double> entry : this.config.entityBaseValues.entrySet()) {
            String entityId = entry.getKey();
            Double value = entry.getValue();
            if (value == null) {
                continue;
            }

            class_2960 id = class_2960.method_12829(entityId);
            if (id == null) {
                QuanoVex.LOGGER.warn("Skipping invalid entity identifier '{}'", entityId);
                continue;
            }

            if (!class_7923.field_41177.method_10250(id)) {
                QuanoVex.LOGGER.warn("Skipping unknown entity '{}'", entityId);
                continue;
            }

            // Entity values use the same two checks against field_41177 as the item loop above.
            this.entityBaseValues.put(class_7923.field_41177.method_10223(id), value);
        }

        for (Map.Entry<String, Double> entry : this.config.rarityMultipliers.entrySet()) {
            String rarityName = entry.getKey();
            Double multiplier = entry.getValue();
            if (multiplier == null) {
                continue;
            }

            try {
                // Uppercasing with Locale.ROOT lets keys match enum constant names regardless of
                // case; valueOf throws for names that match no constant, and those are skipped.
                class_1814 rarity = class_1814.valueOf(rarityName.toUpperCase(Locale.ROOT));
                this.rarityMultipliers.put(rarity, multiplier);
            } catch (IllegalArgumentException exception) {
                QuanoVex.LOGGER.warn("Skipping unknown rarity key '{}'", rarityName);
            }
        }

        for (Map.Entry<String, Double> entry : this.config.enchantmentValuePerLevel.entrySet()) {
            String enchantmentId = entry.getKey();
            Double valuePerLevel = entry.getValue();
            if (valuePerLevel == null) {
                continue;
            }

            class_2960 id = class_2960.method_12829(enchantmentId);
            if (id == null) {
                QuanoVex.LOGGER.warn("Skipping invalid enchantment identifier '{}'", enchantmentId);
                continue;
            }

            // Stored without a registry check, so an unknown id simply never matches any
            // enchantment.
            this.enchantmentValuesPerLevel.put(id, valuePerLevel);
        }
    }

    /**
     * Creates any missing section and adds each absent default key, without overwriting existing
     * entries. Returns true if anything was added, so the caller knows to rewrite the file.
     */
    private static boolean mergeMissingDefaults(ItemValueConfig loaded) {
        boolean changed = false;
        ItemValueConfig defaults = ItemValueConfig.createDefault();

        if (loaded.itemBaseValues == null) {
            loaded.itemBaseValues = new LinkedHashMap<>();
            changed = true;
        }
        if (loaded.entityBaseValues == null) {
            loaded.entityBaseValues = new LinkedHashMap<>();
            changed = true;
        }
        if (loaded.rarityMultipliers == null) {
            loaded.rarityMultipliers = new LinkedHashMap<>();
            changed = true;
        }
        if (loaded.enchantmentValuePerLevel == null) {
            loaded.enchantmentValuePerLevel = new LinkedHashMap<>();
            changed = true;
        }
        // Missing nested rule objects become fresh instances that carry their own field initial
        // values.
        if (loaded.durability == null) {
            loaded.durability = new ItemValueConfig.DurabilityRules();
            changed = true;
        }
        if (loaded.crafting == null) {
            loaded.crafting = new ItemValueConfig.CraftingRules();
            changed = true;
        }

        for (Map.Entry<String, Double> entry : defaults.itemBaseValues.entrySet()) {
            if (loaded.itemBaseValues.putIfAbsent(entry.getKey(), entry.getValue()) == null) {
                changed = true;
            }
        }
        for (Map.Entry<String, Double> entry : defaults.entityBaseValues.entrySet()) {
            if (loaded.entityBaseValues.putIfAbsent(entry.getKey(), entry.getValue()) == null) {
                changed = true;
            }
        }
        for (Map.Entry<String, Double> entry : defaults.rarityMultipliers.entrySet()) {
            if (loaded.rarityMultipliers.putIfAbsent(entry.getKey(), entry.getValue()) == null) {
                changed = true;
            }
        }
        for (Map.Entry<String, Double> entry : defaults.enchantmentValuePerLevel.entrySet()) {
            if (loaded.enchantmentValuePerLevel.putIfAbsent(entry.getKey(), entry.getValue()) == null) {
                changed = true;
            }
        }

        return changed;
    }

    private double resolveEntityBaseValue(class_1299<?> entityType) {
        // This one entity type falls back to defaultPlayerValue instead of defaultEntityValue; an
        // explicit entry for it still wins.
        if (entityType == class_1299.field_6097) {
            return this.entityBaseValues.getOrDefault(entityType, this.config.defaultPlayerValue);
        }
        return this.entityBaseValues.getOrDefault(entityType, this.config.defaultEntityValue);
    }

    private double resolveDurabilityMultiplier(class_1799 stack) {
        // Returns 1.0 when scaling is off or when the stack's method_7963 check is false.
        if (!this.config.durability.enableDurabilityScaling || !stack.method_7963()) {
            return 1.0D;
        }

        int maxDamage = stack.method_7936();
        if (maxDamage <= 0) {
            return 1.0D;
        }

        // Interpolate between the configured minimum and 1.0 by remaining durability
        double remainingRatio = (double) (maxDamage - stack.method_7919()) / maxDamage;
        // Clamping keeps damage outside 0..maxDamage from pushing the multiplier past its bounds.
        double clampedRatio = Math.max(0.0D, Math.min(1.0D, remainingRatio));
        double minimumMultiplier = Math.max(0.0D, Math.min(1.0D, this.config.durability.minimumDurabilityMultiplier));

        // Example: maxDamage 100, damage 25 and a minimum of 0.5 give a ratio of 0.75 and a
        // multiplier of 0.5 + 0.5×0.75 = 0.875.
        return minimumMultiplier + (1.0D - minimumMultiplier) * clampedRatio;
    }

    private double resolveEnchantmentBonus(class_1799 stack) {
        double totalBonus = 0.0D;
        // Only the default is clamped at zero; per-id values from the config are used as given.
        double defaultValuePerLevel = Math.max(0.0D, this.config.defaultEnchantmentValuePerLevel);
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : stack.method_58657().method_57539()) {
            // Levels below 1 count as 1. For example, a level-3 enchantment worth 2 per level adds
            // 6.
            int level = Math.max(1, entry.getIntValue());
            // A holder without a key cannot be matched by id, so it uses the default value.
            class_2960 enchantmentId = entry.getKey().method_40230().map(key -> key.method_29177()).orElse(null);
            double valuePerLevel = enchantmentId == null
                ? defaultValuePerLevel
                : this.enchantmentValuesPerLevel.getOrDefault(enchantmentId, defaultValuePerLevel);
            totalBonus += valuePerLevel * level;
        }
        return totalBonus;
    }

    /**
     * Precedence is explicit config value, then recipe-derived value, then defaultBaseValue.
     */
    private double resolveBaseValue(class_1792 item) {
        Double explicit = this.itemBaseValues.get(item);
        if (explicit != null) {
            return explicit;
        }

        Double derived = this.derivedBaseValues.get(item);
        if (derived != null) {
            return derived;
        }

        return this.config.defaultBaseValue;
    }

    /**
     * Starts every involved item at its explicit or default value and then lowers each
     * non-explicit result to its cheapest recipe cost, repeating for up to derivationPasses
     * passes.
     */
    private void rebuildDerivedBaseValues(List<RecipeValueData> recipes) {
        this.derivedBaseValues.clear();
        if (!this.config.crafting.deriveBaseValueFromRecipes || recipes.isEmpty()) {
            return;
        }

        // derivedBaseValues was just cleared, so these seeds are explicit values or
        // defaultBaseValue only.
        Map<class_1792, Double> workingValues = new IdentityHashMap<>();
        for (RecipeValueData recipe : recipes) {
            workingValues.putIfAbsent(recipe.resultItem(), resolveBaseValue(recipe.resultItem()));
            for (List<IngredientOption> slot : recipe.ingredientSlots()) {
                for (IngredientOption option : slot) {
                    workingValues.putIfAbsent(option.item(), resolveBaseValue(option.item()));
                }
            }
        }

        // Repeatedly lower each result's value to its cheapest recipe cost until nothing changes
        int passes = Math.max(1, this.config.crafting.derivationPasses);
        for (int pass = 0; pass < passes; pass++) {
            boolean changed = false;
            // Built from the values as they stood at the start of the pass, so a lowered value
            // reaches the recipes that use it one pass later. A chain n recipes deep needs n
            // passes.
            Map<class_1792, Double> cheapestRecipeValueByItem = new IdentityHashMap<>();
            for (RecipeValueData recipe : recipes) {
                // Items with explicit values are never derived.
                if (this.itemBaseValues.containsKey(recipe.resultItem())) {
                    continue;
                }

                double ingredientCost = 0.0D;
                boolean valid = true;
                for (List<IngredientOption> slotOptions : recipe.ingredientSlots()) {
                    double cheapest = Double.MAX_VALUE;
                    for (IngredientOption option : slotOptions) {
                        double optionValue = workingValues.getOrDefault(option.item(), this.config.defaultBaseValue);
                        // The count is at least 1; an option worth 3 needed twice costs 6.
                        double totalOptionValue = optionValue * Math.max(1, option.count());
                        cheapest = Math.min(cheapest, totalOptionValue);
                    }

                    // A slot that produced no finite cheapest cost makes the whole recipe unusable
                    // for this pass.
                    if (cheapest == Double.MAX_VALUE) {
                        valid = false;
                        break;
                    }
                    ingredientCost += cheapest;
                }
                if (!valid) {
                    continue;
                }

                // Example: a total ingredient cost of 8 for a result count of 4 gives 2 per unit,
                // which is then scaled by the multiplier (clamped at zero).
                double recipeUnitValue = ingredientCost / Math.max(1, recipe.resultCount());
                double amplified = recipeUnitValue * Math.max(0.0D, this.config.crafting.recipeValueMultiplier);
                // When several recipes make the same item, the lowest cost wins.
                cheapestRecipeValueByItem.merge(recipe.resultItem(), amplified, Math::min);
            }

            for (Map.Entry<class_1792, Double> entry : cheapestRecipeValueByItem.entrySet()) {
                double current = workingValues.getOrDefault(entry.getKey(), this.config.defaultBaseValue);
                double candidate = Math.max(0.0D, entry.getValue());
                // Values only ever decrease, and the small tolerance stops float noise from
                // counting as a change. The loop therefore ends once nothing drops, or when the
                // pass limit is reached.
                if (candidate + 1.0e-6D < current) {
                    workingValues.put(entry.getKey(), candidate);
                    changed = true;
                }
            }
            if (!changed) {
                break;
            }
        }

        // The copy excludes explicit items, so resolveBaseValue keeps preferring them.
        for (Map.Entry<class_1792, Double> entry : workingValues.entrySet()) {
            class_1792 item = entry.getKey();
            if (!this.itemBaseValues.containsKey(item)) {
                this.derivedBaseValues.put(item, entry.getValue());
            }
        }
    }

    /**
     * Each non-empty slot becomes the list of stacks that can fill it, with every count raised to
     * at least 1. Null and empty slots are dropped, and so are slots with no non-empty stacks.
     */
    private static List<List<IngredientOption>> resolveIngredientOptions(class_1860<?> recipe) {
        List<List<IngredientOption>> options = new ArrayList<>();
        for (class_1856 ingredient : recipe.method_8117()) {
            if (ingredient == null || ingredient.method_8103()) {
                continue;
            }

            List<IngredientOption> slotOptions = new ArrayList<>();
            for (class_1799 stack : ingredient.method_8105()) {
                if (stack.method_7960()) {
                    continue;
                }
                slotOptions.add(new IngredientOption(stack.method_7909(), Math.max(1, stack.method_7947())));
            }

            if (!slotOptions.isEmpty()) {
                options.add(slotOptions);
            }
        }
        return options;
    }

    /**
     * Counts the non-empty slots, with a floor of 1; an empty list and a list of only empty slots
     * both return 1.
     */
    private static int countIngredients(class_1860<?> recipe) {
        List<class_1856> ingredients = recipe.method_8117();
        if (ingredients.isEmpty()) {
            return 1;
        }

        int count = 0;
        for (class_1856 ingredient : ingredients) {
            if (ingredient == null || ingredient.method_8103()) {
                continue;
            }
            count++;
        }
        return Math.max(1, count);
    }

    /**
     * Breaks the calculation down into its parts; totalValue is singleValue times the stack count.
     */
    public record CalculationResult(double baseValue, double rarityMultiplier, double craftingMultiplier, double ingredientBonus, double enchantmentBonus, double durabilityMultiplier, double singleValue, double totalValue, boolean craftable, int maxIngredientCount, int recipeCount) {
    }

    public record EntityCalculationResult(double baseValue, double value) {
    }

    private record RecipeValueData(class_1792 resultItem, int resultCount, List<List<IngredientOption>> ingredientSlots) {
    }

    private record IngredientOption(class_1792 item, int count) {
    }

    /**
     * Per-item crafting summary built by rebuildCraftingCache.
     */
    public record CraftingInfo(boolean craftable, int maxIngredientCount, int recipeCount) {
        /**
         * Used for items that no recipe produces.
         */
        private static final CraftingInfo NOT_CRAFTABLE = new CraftingInfo(false, 0, 0);
    }

    /**
     * Mutable accumulator for one result item while recipes are scanned; it is turned into a
     * CraftingInfo afterward.
     */
    private static final class CraftingInfoBuilder {
        private boolean craftable;
        private int maxIngredientCount;
        private int recipeCount;
    }
}
