/*
 * Holds a code, a name and a description. The constructor overwrites the defaults of 1 and empty
 * strings.
 */
package com.solvino.lingjia.item;

public class ItemEntry {
    public int code = 1;
    public String name = "";
    public String description = "";

    public ItemEntry(int typeCode, String typeName, String typeDescription) {
        this.code = typeCode;
        this.name = typeName;
        this.description = typeDescription;
    }
}
