/*
 * Plans foundation blocks for a village footprint without touching the world. Columns are sampled
 * through a Surfaces callback and filled from their first air up to just below the floor, and the
 * result is an ordered list of writes. The footprint is widened by 8 blocks on every side. In the
 * inner area every block is filled, while in the margin two NativeVillageNoise fields plus an edge
 * and height bias decide each block. averageHeight computes the mean surface height over a
 * footprint.
 */
package hu.belnevik.cqrepoured.forge.world;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Plans the block writes that raise a noisy foundation plateau under a village
 * layout, recording the sampled source columns alongside.
 */
public final class NativeVillagePlateau {

    /**
     * Upper bound on planned writes; add throws once it is reached.
     */
    private static final int MAX_WRITES = 1_048_576;

    @FunctionalInterface
    public interface Surfaces { Surface column(int x, int z); }

    /** A sampled terrain column: its first air height and the biome filler and top blocks. */
    public record Surface(int firstAirY, BlockState filler, BlockState top) {
        /**
         * The filler must be non-air and must dampen light, or the column is rejected.
         */
        public Surface {
            Objects.requireNonNull(filler);
            Objects.requireNonNull(top);
            if (filler.isAir() || filler.getLightDampening() == 0) {
                throw new IllegalArgumentException("Biome filler must update the source opacity height map");
            }
        }
    }

    public record Write(BlockPos position, BlockState state) {
        public Write { position = position.immutable(); Objects.requireNonNull(state); }
    }

    public record Plan(BlockPos layoutOrigin, int width, int length,
                       List<Write> writes, Map<BlockPos, Surface> sourceColumns) {
        public Plan { layoutOrigin = layoutOrigin.immutable(); writes = List.copyOf(writes);
                      sourceColumns = Map.copyOf(sourceColumns); }
    }

    /** Integer average of the first-air heights over the footprint. */
    public static int averageHeight(int minX, int minZ, int width, int length, Surfaces surfaces) {
        // e.g. heights 64 and 65 average to 64, since integer division truncates; addExact throws
        // ArithmeticException on overflow.
        dimensions(width, length);
        int total = 0;
        for (int x = 0; x < width; x++)
            for (int z = 0; z < length; z++)
                total = Math.addExact(total, surfaces.column(minX + x, minZ + z).firstAirY());
        return total / (width * length);
    }

    /** Fills each column up to the floor, with noise thinning the fill in the 8-block margin. */
    public static Plan plan(long worldSeed, BlockPos layoutOrigin, int width, int length,
                            int minimumY, int maximumBuildY, Surfaces sourceSurfaces) {
        dimensions(width, length);
        final int floorY = layoutOrigin.getY();
        if (floorY < minimumY || floorY >= maximumBuildY)
            throw new IllegalArgumentException("Village floor outside native build height");

        // Expands by 8 on each side: e.g. a 20 by 30 footprint is sampled over 36 by 46 columns
        // starting 8 blocks before the origin in x and z.
        final int layoutWidth = width + 16;
        final int layoutLength = length + 16;
        final int startX = layoutOrigin.getX() - 8;
        final int startZ = layoutOrigin.getZ() - 8;
        final var fineNoise = new NativeVillageNoise(worldSeed, 8);
        final var coarseNoise = new NativeVillageNoise(worldSeed, 32);
        final var writes = new ArrayList<Write>();
        final var columns = new LinkedHashMap<BlockPos, Surface>();

        for (int x = 0; x < layoutWidth; x++) for (int z = 0; z < layoutLength; z++) {
            final int worldX = startX + x;
            final int worldZ = startZ + z;
            final var surface = sourceSurfaces.column(worldX, worldZ);
            if (surface.firstAirY() < minimumY || surface.firstAirY() > maximumBuildY)
                throw new IllegalArgumentException("Invalid source column height");
            // Keyed at y 0 so each column appears once whatever its height.
            columns.put(new BlockPos(worldX, 0, worldZ), surface);
            // One less than the number of blocks to fill: e.g. first air 64 and floor 70 give 5,
            // filling y 64 to 69.
            final int floorHeight = floorY - 1 - surface.firstAirY();
            // One above the highest filler written, starting at the column's first air.
            int highestWrittenAir = surface.firstAirY();
            for (int y = 0; y <= floorHeight; y++) {
                // The footprint's own columns, indices 8 to size minus 9, are always filled; the
                // 8-block margin is decided by noise.
                boolean solid = x >= 8 && z >= 8 && x < layoutWidth - 8 && z < layoutLength - 8;
                if (!solid) {
                    // The height bias runs from about -0.67 at the column bottom to 0 at the top,
                    // so lower blocks are kept more readily. Each edge term adds up to 1 near the
                    // outer border, thinning the fill toward the rim. A block is kept when the
                    // mean of the two noises and the bias is below 0.5.
                    float yNoise = (y - floorHeight) / (Math.max(1, floorHeight) * 1.5F);
                    yNoise += Math.max(0, (8 - x) / 8.0F);
                    yNoise += Math.max(0, (8 - (layoutWidth - x)) / 8.0F);
                    yNoise += Math.max(0, (8 - z) / 8.0F);
                    yNoise += Math.max(0, (8 - (layoutLength - z)) / 8.0F);
                    solid = (fineNoise.at(worldX, y, worldZ) + coarseNoise.at(worldX, y, worldZ) + yNoise) / 3 < 0.5;
                }
                if (solid) {
                    add(writes, new BlockPos(worldX, surface.firstAirY() + y, worldZ),
                            surface.filler(), minimumY, maximumBuildY);
                    highestWrittenAir = Math.max(highestWrittenAir, surface.firstAirY() + y + 1);
                }
            }
            // A column whose first air is at or below the floor gets a top block at the highest
            // filler position, or on the existing surface when no filler was kept. It is listed
            // after that filler, so applying the writes in order leaves the top block.
            if (highestWrittenAir <= floorY)
                add(writes, new BlockPos(worldX, highestWrittenAir - 1, worldZ),
                        surface.top(), minimumY, maximumBuildY);
        }
        return new Plan(layoutOrigin, width, length, writes, columns);
    }

    private static void dimensions(int width, int length) {
        if (width < 1 || length < 1 || width > 128 || length > 128)
            throw new IllegalArgumentException("Unsupported original village footprint");
    }

    private static void add(List<Write> writes, BlockPos position, BlockState state,
                            int minimumY, int maximumY) {
        // Every write must lie in [minimumY, maximumY), so one out-of-range write aborts the whole
        // plan rather than being clipped.
        if (position.getY() < minimumY || position.getY() >= maximumY)
            throw new IllegalArgumentException("Foundation outside native build height");
        if (writes.size() >= MAX_WRITES)
            throw new IllegalArgumentException("Village foundation exceeds bounded plan capacity");
        writes.add(new Write(position, state));
    }

    private NativeVillagePlateau() { }
}
