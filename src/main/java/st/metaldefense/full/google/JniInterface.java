/*
 * Declares an empty class with no fields or methods.
 */
package st.metaldefense.full.google;

public class JniInterface
{
};
