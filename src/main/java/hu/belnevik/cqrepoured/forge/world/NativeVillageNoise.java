/*
 * Deterministic 3D value noise. point hashes integer lattice coordinates and the world seed into a
 * pseudo-random value in [0, 1). level blends four lattice corners in x and z, and at blends two
 * such levels in y, all with cosine easing. Lattice points are frequency blocks apart.
 */
package hu.belnevik.cqrepoured.forge.world;

import java.util.Random;

/** Seeded lattice value noise with cosine interpolation. */
public final class NativeVillageNoise {

    private final long seed;
    private final int frequency;
    /**
     * Reseeded on every sample, so one instance must not be sampled from several threads at once.
     */
    private final Random random = new Random();

    public NativeVillageNoise(long worldSeed, int frequency) {
        if (frequency <= 0) throw new IllegalArgumentException("Positive noise frequency required");
        this.seed = worldSeed;
        this.frequency = frequency;
    }

    public double at(int x, int y, int z) {
        // e.g. frequency 8 and y = 12 give layer 1 and a weight of 0.5 between layers 1 and 2.
        final int y1 = (int) Math.floor(y / (double) frequency);
        return cosine((float) level(x, y1, z), (float) level(x, y1 + 1, z),
                (y - (float) y1 * frequency) / frequency);
    }

    private double level(int x, int y, int z) {
        final int x0 = (int) Math.floor(x / (double) frequency);
        final int z0 = (int) Math.floor(z / (double) frequency);
        return cosine(
                cosine((float) point(x0, y, z0), (float) point(x0 + 1, y, z0),
                        (float) (x - x0 * frequency) / frequency),
                cosine((float) point(x0, y, z0 + 1), (float) point(x0 + 1, y, z0 + 1),
                        (float) (x - x0 * frequency) / frequency),
                (z - (float) z0 * frequency) / frequency);
    }

    private float cosine(float min, float max, float time) {
        // Eases the weight so that 0, 0.5 and 1 map to themselves while the slope flattens at
        // lattice points.
        time = (float) ((1.0 - Math.cos(time * Math.PI)) * 0.5);
        return min * (1.0F - time) + max * time;
    }

    private double point(int x, int y, int z) {
        random.setSeed((long) (10_000.0 * (Math.sin(x) + Math.cos(z) + Math.cos(y) + Math.tan(seed))));
        return random.nextDouble();
    }
}
