/*
 * Holds a named group, its image string and a list of items; each item is an inner-class instance
 * tied to an enclosing group.
 */
package belsadex.entity;

import java.util.ArrayList;
import java.util.List;

public  class GroupEntity {
    public String Name;
    public String img;

    public List<GroupItemEntity> GroupItemCollection = new ArrayList<GroupItemEntity>();

    /**
     * Non-static inner class, so a GroupItemEntity can only be created through an existing
     * GroupEntity instance.
     */
    public class GroupItemEntity{
        public String Name;
        public String img;
    }
}
