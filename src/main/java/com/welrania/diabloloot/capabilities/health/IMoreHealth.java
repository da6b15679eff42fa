/*
 * Contract for reading and replacing a maximum-health value stored as a double.
 */
package com.welrania.diabloloot.capabilities.health;

public interface IMoreHealth {

    void setMaxHealth(double maxHealth);

    double getMaxHealth();
}
