/*
 * A mutable 3D double vector for geometry such as distances, normals and segment-plane
 * intersections, with a conversion to Minecraft's Vec3. Most operations build a fresh instance
 * through createVectorHelper and leave both operands untouched. setComponents and the three rotate
 * methods instead overwrite this vector's own public fields. Square roots and trigonometry go
 * through MathHelperRBA.
 */
package net.belrevik.ntmrba.utils;

import net.minecraft.util.Vec3;

public class Vec3D {
    public double xCoord;
    public double yCoord;
    public double zCoord;

    /**
     * Static factory used by every method here that returns a new vector, since the constructor is
     * protected.
     */
    public static Vec3D createVectorHelper(double x, double y, double z)
    {
        return new Vec3D(x, y, z);
    }

    /**
     * Builds a Minecraft Vec3 holding the same three components, for passing to game code.
     */
    public Vec3 toVec3()
    {
        return Vec3.func_72443_a(xCoord, yCoord, zCoord);
    }

    protected Vec3D(double x, double y, double z)
    {
        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
    }

    public void setComponents(double x, double y, double z)
    {
        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
    }

    /**
     * Returns vec minus this, not this minus vec: this=(1,2,3) and vec=(4,6,8) give (3,4,5), the
     * offset pointing from this to vec.
     */
    public Vec3D subtract(Vec3D vec)
    {
        return createVectorHelper(vec.xCoord - this.xCoord, vec.yCoord - this.yCoord, vec.zCoord - this.zCoord);
    }

    /**
     * Lengths under 0.0001 yield a zero vector instead of dividing by a near-zero length, e.g.
     * (3,4,0) has length 5 and becomes (0.6,0.8,0).
     */
    public Vec3D normalize()
    {
        double len = lengthVector();
        return len < 0.0001D ? createVectorHelper(0.0D, 0.0D, 0.0D) : createVectorHelper(this.xCoord / len, this.yCoord / len, this.zCoord / len);
    }

    public double dotProduct(Vec3D vec)
    {
        return this.xCoord * vec.xCoord + this.yCoord * vec.yCoord + this.zCoord * vec.zCoord;
    }

    public Vec3D crossProduct(Vec3D vec)
    {
        return createVectorHelper(this.yCoord * vec.zCoord - this.zCoord * vec.yCoord, this.zCoord * vec.xCoord - this.xCoord * vec.zCoord, this.xCoord * vec.yCoord - this.yCoord * vec.xCoord);
    }

    public Vec3D addVector(double x, double y, double z)
    {
        return createVectorHelper(this.xCoord + x, this.yCoord + y, this.zCoord + z);
    }

    public double distanceTo(Vec3D vec)
    {
        double deltaX = vec.xCoord - this.xCoord;
        double deltaY = vec.yCoord - this.yCoord;
        double deltaZ = vec.zCoord - this.zCoord;
        return MathHelperRBA.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
    }

    /**
     * Skips the square root, so it suits comparisons of distances where only the order matters.
     */
    public double squareDistanceTo(Vec3D vec)
    {
        double deltaX = vec.xCoord - this.xCoord;
        double deltaY = vec.yCoord - this.yCoord;
        double deltaZ = vec.zCoord - this.zCoord;
        return deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
    }

    public double squareDistanceTo(double x, double y, double z)
    {
        double deltaX = x - this.xCoord;
        double deltaY = y - this.yCoord;
        double deltaZ =z - this.zCoord;
        return deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
    }

    public double lengthVector()
    {
        return MathHelperRBA.sqrt(this.xCoord * this.xCoord + this.yCoord * this.yCoord + this.zCoord * this.zCoord);
    }

    /**
     * Treats this and vec as a segment's endpoints and finds the point on it where X equals x. A
     * near-zero X change means the segment is almost parallel to that plane, so it returns null.
     * Example: X runs from 0 to 10 and x=4, so factor=0.4 and Y and Z are also taken 40% of the
     * way along.
     */
    public Vec3D getIntermediateWithXValue(Vec3D vec, double x)
    {
        double deltaX = vec.xCoord - this.xCoord;
        double deltaY = vec.yCoord - this.yCoord;
        double deltaZ = vec.zCoord - this.zCoord;

        if (deltaX * deltaX < 1.0000000116860974E-7D)
        {
            return null;
        }
        else
        {
            double factor = (x - this.xCoord) / deltaX;
            // A factor outside 0 to 1 means the plane lies beyond either endpoint, so null is
            // returned.
            return factor >= 0.0D && factor <= 1.0D ? createVectorHelper(this.xCoord + deltaX * factor, this.yCoord + deltaY * factor, this.zCoord + deltaZ * factor) : null;
        }
    }

    /**
     * Same scheme as the X version, interpolating along Y.
     */
    public Vec3D getIntermediateWithYValue(Vec3D vec, double y)
    {
        double deltaX = vec.xCoord - this.xCoord;
        double deltaY = vec.yCoord - this.yCoord;
        double deltaZ = vec.zCoord - this.zCoord;

        if (deltaY * deltaY < 1.0000000116860974E-7D)
        {
            return null;
        }
        else
        {
            double factor = (y - this.yCoord) / deltaY;
            return factor >= 0.0D && factor <= 1.0D ? createVectorHelper(this.xCoord + deltaX * factor, this.yCoord + deltaY * factor, this.zCoord + deltaZ * factor) : null;
        }
    }

    /**
     * Same scheme as the X version, interpolating along Z.
     */
    public Vec3D getIntermediateWithZValue(Vec3D vec, double z)
    {
        double deltaX = vec.xCoord - this.xCoord;
        double deltaY = vec.yCoord - this.yCoord;
        double deltaZ = vec.zCoord - this.zCoord;

        if (deltaZ * deltaZ < 1.0000000116860974E-7D)
        {
            return null;
        }
        else
        {
            double factor = (z - this.zCoord) / deltaZ;
            return factor >= 0.0D && factor <= 1.0D ? createVectorHelper(this.xCoord + deltaX * factor, this.yCoord + deltaY * factor, this.zCoord + deltaZ * factor) : null;
        }
    }

    @Override
    public String toString() {
        return "(" + this.xCoord + ", " + this.yCoord + ", " + this.zCoord + ")";
    }

    /**
     * Rotates in place and returns nothing, so callers needing the original must copy it first.
     * The new values are computed into locals before setComponents so that Z's formula still reads
     * the old Y.
     */
    public void rotateAroundX(double angle)
    {
        double cos = MathHelperRBA.cos(angle);
        double sin = MathHelperRBA.sin(angle);
        double newX = this.xCoord;
        double newY = this.yCoord * cos + this.zCoord * sin;
        double newZ = this.zCoord * cos - this.yCoord * sin;
        this.setComponents(newX, newY, newZ);
    }

    public void rotateAroundY(double angle)
    {
        double cos = MathHelperRBA.cos(angle);
        double sin = MathHelperRBA.sin(angle);
        double newX = this.xCoord * cos + this.zCoord * sin;
        double newY = this.yCoord;
        double newZ = this.zCoord * cos - this.xCoord * sin;
        this.setComponents(newX, newY, newZ);
    }

    public void rotateAroundZ(double angle)
    {
        double cos = MathHelperRBA.cos(angle);
        double sin = MathHelperRBA.sin(angle);
        double newX = this.xCoord * cos + this.yCoord * sin;
        double newY = this.yCoord * cos - this.xCoord * sin;
        double newZ = this.zCoord;
        this.setComponents(newX, newY, newZ);
    }
}
