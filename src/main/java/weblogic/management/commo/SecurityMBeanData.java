/*
 * A TypedMBeanData subtype with no state of its own; the tests expect reading a TypedMBeanData to
 * yield one.
 */
package weblogic.management.commo;

public class SecurityMBeanData extends TypedMBeanData
{
    public
    SecurityMBeanData(String type, String instance, Commo.Pair[] elements)
    {
        super(type, instance, elements);
    }
}
