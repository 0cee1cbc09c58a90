// Stand-in for Minecraft's FoodData: only what this mod calls.
package net.minecraft.world.food;

/** A player's hunger: food level 0..20 and saturation, which never exceeds the food level. */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int getFoodLevel() { return foodLevel; }

    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    public float getSaturationLevel() { return saturationLevel; }

    public boolean needsFood() { return foodLevel < 20; }

    public void eat(FoodProperties food) {
        foodLevel = Math.min(foodLevel + food.getNutrition(), 20);
        saturationLevel = Math.min(saturationLevel + food.getNutrition() * food.getSaturationModifier() * 2.0F, foodLevel);
    }
}
