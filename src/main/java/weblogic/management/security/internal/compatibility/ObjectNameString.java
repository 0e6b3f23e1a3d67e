/*
 * A serializable wrapper whose toString returns the stored name unchanged, including null.
 */
package weblogic.management.security.internal.compatibility;

import java.io.Serializable;

public class ObjectNameString implements Serializable
{
    String name;

    public
    ObjectNameString(String name)
    {
        this.name = name;
    }

    public String
    toString()
    {
        return name;
    }
}
