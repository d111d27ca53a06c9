// Stand-in for objectbox-java (not served for Linux Arm): builds the model of the app's entities
// (ObjectBoxModelFactory). The model is written as lines "entity <name> <id>" and
// "property <entity>.<name> <id>", which BoxStoreBuilder checks the EntityInfo classes against; build()
// fails when an id is above the last id declared for its kind. Uids, types and flags are taken but not
// needed by the in-memory store.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();
    private int lastEntityId, lastIndexId, lastRelationId;
    private int maxEntityId, maxIndexId, maxRelationId;

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = id;
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        lastIndexId = id;
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        lastRelationId = id;
        return this;
    }

    public byte[] build() {
        check(maxEntityId <= lastEntityId, "entity id " + maxEntityId + " is above the last entity id");
        check(maxIndexId <= lastIndexId, "index id " + maxIndexId + " is above the last index id");
        check(maxRelationId <= lastRelationId, "relation id " + maxRelationId + " is above the last relation id");
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void check(boolean ok, String message) {
        if (!ok) throw new IllegalStateException("ObjectBox model: " + message);
    }

    public class EntityBuilder {
        private final String name;
        private final List<PropertyBuilder> properties = new ArrayList<>();
        private int id, lastPropertyId;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            lastPropertyId = id;
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name);
            properties.add(property);
            return property;
        }

        /** A relation's target id property, kept in the ToOne field virtualTarget. */
        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            return property(name, type);
        }

        /** A to-many relation of this entity to the entity targetEntityId. */
        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId,
                                      long targetEntityUid) {
            maxRelationId = Math.max(maxRelationId, relationId);
            return this;
        }

        public ModelBuilder entityDone() {
            maxEntityId = Math.max(maxEntityId, id);
            model.append("entity ").append(name).append(' ').append(id).append('\n');
            for (PropertyBuilder property : properties) {
                check(property.id <= lastPropertyId, name + "." + property.name + " id " + property.id
                        + " is above the last property id");
                model.append("property ").append(name).append('.').append(property.name).append(' ')
                        .append(property.id).append('\n');
            }
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String name;
        private int id;

        PropertyBuilder(String name) {
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            maxIndexId = Math.max(maxIndexId, id);
            return this;
        }
    }
}
