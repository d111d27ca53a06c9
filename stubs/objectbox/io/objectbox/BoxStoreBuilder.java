// Stand-in for objectbox-java (not served for Linux Arm): builds the in-memory BoxStore from the model
// bytes of ModelBuilder and the entities' EntityInfo classes, failing when an EntityInfo's entity id or a
// property id is not the one the model gives it.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entityInfos = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
    }

    public BoxStore build() {
        Set<String> lines = new HashSet<>(Arrays.asList(new String(model, StandardCharsets.UTF_8).split("\n")));
        for (EntityInfo<?> info : entityInfos) {
            check(lines, "entity " + info.getEntityName() + " " + info.getEntityId());
            for (Property<?> property : info.getAllProperties()) {
                check(lines, "property " + info.getEntityName() + "." + property.name + " " + property.id);
            }
        }
        // No database file is opened here, unlike ObjectBox.
        return new BoxStore(entityInfos);
    }

    private static void check(Set<String> model, String line) {
        if (!model.contains(line)) throw new IllegalStateException("Not in the ObjectBox model: " + line);
    }
}
