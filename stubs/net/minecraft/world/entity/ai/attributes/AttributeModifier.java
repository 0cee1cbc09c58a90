// Stand-in for Minecraft's AttributeModifier: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** A change to an attribute's value, found again by its id. */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID getId() { return id; }

    public String getName() { return name; }

    public double getAmount() { return amount; }

    public Operation getOperation() { return operation; }

    /** ADDITION adds to the base, MULTIPLY_BASE adds a share of the base, MULTIPLY_TOTAL scales the result. */
    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
    }
}
