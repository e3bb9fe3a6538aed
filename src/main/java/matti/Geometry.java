package matti;

/**
 * Base class of the geometry types and of the objects that draw them.
 */
public class Geometry
{}
