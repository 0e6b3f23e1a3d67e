/*
 * Holds Pair, a serializable key and value that TypedMBeanData uses both as attribute entries and
 * as descriptor elements.
 */
package weblogic.management.commo;

import java.io.Serializable;

public class Commo
{
    public static class Pair implements Serializable
    {
        String key;
        /**
         * Serializing a Pair fails unless this value is null or serializable; an array of such
         * values also works.
         */
        Object value;

        public
        Pair(String key, Object value)
        {
            this.key = key;
            this.value = value;
        }

        public String
        getKey()
        {
            return key;
        }

        public Object
        getValue()
        {
            return value;
        }
    }
}
