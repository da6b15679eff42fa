/*
 * Holds a maximum-health double that starts at 100 and returns whatever value was last set, with
 * no range check.
 */
package com.welrania.diabloloot.capabilities.health;

public class MoreHealth implements IMoreHealth{

    private double maxHealth = 100.0d;

    @Override
    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    @Override
    public double getMaxHealth() {
        return this.maxHealth;
    }
}
