/*
 * Declares an empty class with no fields or methods.
 */
package app.misc

class Placeholder
