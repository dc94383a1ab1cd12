/*
 * Holds 4x4 float matrices as flat 16-element arrays and offers static helpers that read and
 * rewrite such arrays in place. The helpers map a packed 2D point or a rectangle through a matrix
 * with perspective division, reset an array to identity, multiply two arrays, and apply a
 * translation. They take raw float[] rather than a Matrix4, and do nothing (or return the point
 * unchanged) when an array has fewer than 16 elements. In the mapping helpers translation is read
 * from indices 12 and 13 and w from 3, 7 and 15, with z taken as zero, so indices 2, 6, 8 to 11
 * and 14 never affect a mapped 2D result.
 */
package unnamed;

import java.util.Arrays;

public final class Matrix4 {
    /**
     * The array reference is stored as given, so the static helpers change this matrix when they
     * write to this array; toString needs at least 16 elements.
     */
    public final float[] values;

    public Matrix4(float[] values) {
        this.values = values;
    }

    public static float[] identity() {
        // Allocates a new array on every call, so callers may mutate the result.
        return new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    }

    // Maps a point packed as float bits (x in the high half, y in the low half) through the matrix.
    public static final long mapPoint(long point, float[] matrix) {
        if (matrix.length < 16) {
            return point;
        }
        float m00 = matrix[0];
        float m01 = matrix[1];
        float m03 = matrix[3];
        float m10 = matrix[4];
        float m11 = matrix[5];
        float m13 = matrix[7];
        float m30 = matrix[12];
        float m31 = matrix[13];
        float m33 = matrix[15];
        float x = Float.intBitsToFloat((int) (point >> 32));
        float y = Float.intBitsToFloat((int) (point & 4294967295L));
        // Projected w is m03*x + m13*y + m33, and both coordinates are multiplied by its
        // reciprocal. Example: identity with [12] = 10 and [13] = 5 maps (2, 3) with w = 1 to (12,
        // 8).
        float inverseW = 1.0f / ((m13 * y) + (m03 * x) + m33);
        // A non-finite divisor result counts as zero
        if ((Float.floatToRawIntBits(inverseW) & Integer.MAX_VALUE) >= 2139095040) {
            // With w = 0 and finite inputs the point collapses to (0, 0) instead of going
            // infinite.
            inverseW = 0.0f;
        }
        float mappedY = ((m11 * y) + (m01 * x) + m31) * inverseW;
        // The low word is masked so a negative y bit pattern does not sign-extend into the x half.
        return ((long) Float.floatToRawIntBits(((m10 * y) + (m00 * x) + m30) * inverseW) << 32) | (Float.floatToRawIntBits(mappedY) & 4294967295L);
    }

    // Maps the four corners of the bounds and stores their enclosing box back into it.
    public static final void mapBounds(float[] matrix, FloatBounds bounds) {
        if (matrix.length < 16) {
            return;
        }
        float m00 = matrix[0];
        float m01 = matrix[1];
        float m03 = matrix[3];
        float m10 = matrix[4];
        float m11 = matrix[5];
        float m13 = matrix[7];
        float m30 = matrix[12];
        float m31 = matrix[13];
        float m33 = matrix[15];
        float left = bounds.left;
        float top = bounds.top;
        float right = bounds.right;
        float bottom = bounds.bottom;
        // Each edge product is computed once and shared by the two corners on that edge; wLeft
        // feeds corners 0 and 1, and wTop feeds corners 0 and 2.
        float wLeft = m03 * left;
        float wTop = m13 * top;
        // Corner 0 is (left, top); corners 1, 2 and 3 below are (left, bottom), (right, top) and
        // (right, bottom).
        float inverseW0 = 1.0f / (wLeft + wTop + m33);
        int inverseW0Bits = Float.floatToRawIntBits(inverseW0);
        // inverseW3 starts at zero and takes the corner-3 reciprocal only when that value is
        // finite, the same outcome the other corners reach by zeroing afterwards.
        float inverseW3 = 0.0f;
        if ((inverseW0Bits & Integer.MAX_VALUE) >= 2139095040) {
            inverseW0 = 0.0f;
        }
        float xLeft = m00 * left;
        float xTop = m10 * top;
        float x0 = (xLeft + xTop + m30) * inverseW0;
        float yLeft = left * m01;
        float yTop = top * m11;
        float y0 = (yLeft + yTop + m31) * inverseW0;
        float wBottom = m13 * bottom;
        float inverseW1 = 1.0f / (wLeft + wBottom + m33);
        if ((Float.floatToRawIntBits(inverseW1) & Integer.MAX_VALUE) >= 2139095040) {
            inverseW1 = 0.0f;
        }
        float xBottom = m10 * bottom;
        float x1 = (xLeft + xBottom + m30) * inverseW1;
        float yBottom = m11 * bottom;
        float y1 = (yLeft + yBottom + m31) * inverseW1;
        float wRight = m03 * right;
        float inverseW2 = 1.0f / (wTop + wRight + m33);
        if ((Float.floatToRawIntBits(inverseW2) & Integer.MAX_VALUE) >= 2139095040) {
            inverseW2 = 0.0f;
        }
        float xRight = m00 * right;
        float x2 = (xRight + xTop + m30) * inverseW2;
        float yRight = right * m01;
        float y2 = (yTop + yRight + m31) * inverseW2;
        float w3 = 1.0f / (wRight + wBottom + m33);
        if ((Float.floatToRawIntBits(w3) & Integer.MAX_VALUE) < 2139095040) {
            inverseW3 = w3;
        }
        float x3 = (xRight + xBottom + m30) * inverseW3;
        float y3 = (yRight + yBottom + m31) * inverseW3;
        // Min and max over all four corners are needed because mirroring, rotation or perspective
        // can reorder them. Example: with [0] = -1 and bounds left 1, right 3, the corner x values
        // are -1 and -3, so left becomes -3 and right -1. A corner whose w is zero adds (0, 0) to
        // the box.
        bounds.left = Math.min(x0, Math.min(x1, Math.min(x2, x3)));
        bounds.top = Math.min(y0, Math.min(y1, Math.min(y2, y3)));
        bounds.right = Math.max(x0, Math.max(x1, Math.max(x2, x3)));
        bounds.bottom = Math.max(y0, Math.max(y1, Math.max(y2, y3)));
    }

    /**
     * Writes identity into the caller's array, unlike identity(), which allocates; arrays shorter
     * than 16 stay as they are.
     */
    public static final void resetToIdentity(float[] matrix) {
        if (matrix.length < 16) {
            return;
        }
        matrix[0] = 1.0f;
        matrix[1] = 0.0f;
        matrix[2] = 0.0f;
        matrix[3] = 0.0f;
        matrix[4] = 0.0f;
        matrix[5] = 1.0f;
        matrix[6] = 0.0f;
        matrix[7] = 0.0f;
        matrix[8] = 0.0f;
        matrix[9] = 0.0f;
        matrix[10] = 1.0f;
        matrix[11] = 0.0f;
        matrix[12] = 0.0f;
        matrix[13] = 0.0f;
        matrix[14] = 0.0f;
        matrix[15] = 1.0f;
    }

    // Replaces the matrix with its product with the other matrix.
    public static final void multiply(float[] matrix, float[] other) {
        if (matrix.length < 16 || other.length < 16) {
            return;
        }
        // Sets result[i*4+j] to the sum over k of matrix[i*4+k] * other[k*4+j]. Every input
        // element is read into a local before the first store, so the method also works when both
        // arguments are the same array. Example: identity with [12] = 2 times identity with [12] =
        // 5 gives [12] = 7.
        float a00 = matrix[0];
        float b00 = other[0];
        float a01 = matrix[1];
        float b10 = other[4];
        float a02 = matrix[2];
        float b20 = other[8];
        float a03 = matrix[3];
        float b30 = other[12];
        float r00 = a03 * b30 + (a02 * b20 + (a01 * b10 + a00 * b00));
        float b01 = other[1];
        float b11 = other[5];
        float b21 = other[9];
        float b31 = other[13];
        float r01 = a03 * b31 + (a02 * b21 + (a01 * b11 + a00 * b01));
        float b02 = other[2];
        float b12 = other[6];
        float b22 = other[10];
        float b32 = other[14];
        float r02 = a03 * b32 + (a02 * b22 + (a01 * b12 + a00 * b02));
        float b03 = other[3];
        float b13 = other[7];
        float b23 = other[11];
        float b33 = other[15];
        float r03 = a03 * b33 + (a02 * b23 + (a01 * b13 + a00 * b03));
        float a10 = matrix[4];
        float a11 = matrix[5];
        float a12 = matrix[6];
        float a13 = matrix[7];
        float r10 = a13 * b30 + (a12 * b20 + (a11 * b10 + a10 * b00));
        float r11 = a13 * b31 + (a12 * b21 + (a11 * b11 + a10 * b01));
        float r12 = a13 * b32 + (a12 * b22 + (a11 * b12 + a10 * b02));
        float r13 = a13 * b33 + (a12 * b23 + (a11 * b13 + a10 * b03));
        float a20 = matrix[8];
        float a21 = matrix[9];
        float a22 = matrix[10];
        float a23 = matrix[11];
        float r20 = a23 * b30 + (a22 * b20 + (a21 * b10 + a20 * b00));
        float r21 = a23 * b31 + (a22 * b21 + (a21 * b11 + a20 * b01));
        float r22 = a23 * b32 + (a22 * b22 + (a21 * b12 + a20 * b02));
        float r23 = a23 * b33 + (a22 * b23 + (a21 * b13 + a20 * b03));
        float a30 = matrix[12];
        float a31 = matrix[13];
        float a32 = matrix[14];
        float a33 = matrix[15];
        float r30 = b30 * a33 + (b20 * a32 + (b10 * a31 + b00 * a30));
        float r31 = b31 * a33 + (b21 * a32 + (b11 * a31 + b01 * a30));
        float r32 = b32 * a33 + (b22 * a32 + (b12 * a31 + b02 * a30));
        float r33 = a33 * b33 + (a32 * b23 + (a31 * b13 + a30 * b03));
        matrix[0] = r00;
        matrix[1] = r01;
        matrix[2] = r02;
        matrix[3] = r03;
        matrix[4] = r10;
        matrix[5] = r11;
        matrix[6] = r12;
        matrix[7] = r13;
        matrix[8] = r20;
        matrix[9] = r21;
        matrix[10] = r22;
        matrix[11] = r23;
        matrix[12] = r30;
        matrix[13] = r31;
        matrix[14] = r32;
        matrix[15] = r33;
    }

    /**
     * Only indices 12 to 15 change: each element 12+j becomes x*matrix[j] + y*matrix[4+j] +
     * matrix[12+j], and the zero terms stand for z = 0. Index 14 is written last but reads only 2,
     * 6, 10 and 14, none of which were overwritten. Example: on identity, translate(3, 4) gives
     * [12] = 3 and [13] = 4, and [15] stays 1.
     */
    public static final void translate(float[] matrix, float x, float y) {
        if (matrix.length < 16) {
            return;
        }
        float translatedX = (matrix[0] * x) + (matrix[4] * y) + (matrix[8] * 0.0f) + matrix[12];
        float translatedY = (matrix[1] * x) + (matrix[5] * y) + (matrix[9] * 0.0f) + matrix[13];
        float translatedW = (matrix[3] * x) + (matrix[7] * y) + (matrix[11] * 0.0f) + matrix[15];
        matrix[12] = translatedX;
        matrix[13] = translatedY;
        matrix[15] = translatedW;
        matrix[14] = (matrix[2] * x) + (matrix[6] * y) + (matrix[10] * 0.0f) + matrix[14];
    }

    @Override
    public final boolean equals(Object obj) {
        // The two backing arrays are compared through RuntimeHelpers.areEqual; an object that is
        // not a Matrix4 is never equal.
        if (obj instanceof Matrix4) {
            float[] ownValues = this.values;
            float[] otherValues = ((Matrix4) obj).values;
            return SubscriptionComposablesKt.areEqual(ownValues, otherValues);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the array contents element by element.
        return Arrays.hashCode(this.values);
    }

    @Override
    public final String toString() {
        float[] matrix = this.values;
        // Lays out the sixteen values as four rows of four in index order (0 to 3, 4 to 7, 8 to
        // 11, 12 to 15), each inside | markers after indentation, then hands the text to
        // TextFormatting.trimMargin. Throws ArrayIndexOutOfBoundsException if values has fewer
        // than 16 elements.
        StringBuilder builder = new StringBuilder("\n            |");
        builder.append(matrix[0]);
        builder.append(" ");
        builder.append(matrix[1]);
        builder.append(" ");
        builder.append(matrix[2]);
        builder.append(" ");
        builder.append(matrix[3]);
        builder.append("|\n            |");
        builder.append(matrix[4]);
        builder.append(" ");
        builder.append(matrix[5]);
        builder.append(" ");
        builder.append(matrix[6]);
        builder.append(" ");
        builder.append(matrix[7]);
        builder.append("|\n            |");
        builder.append(matrix[8]);
        builder.append(" ");
        builder.append(matrix[9]);
        builder.append(" ");
        builder.append(matrix[10]);
        builder.append(" ");
        builder.append(matrix[11]);
        builder.append("|\n            |");
        builder.append(matrix[12]);
        builder.append(" ");
        builder.append(matrix[13]);
        builder.append(" ");
        builder.append(matrix[14]);
        builder.append(" ");
        builder.append(matrix[15]);
        builder.append("|\n        ");
        return TextFormatting.trimMargin(builder.toString());
    }
}
