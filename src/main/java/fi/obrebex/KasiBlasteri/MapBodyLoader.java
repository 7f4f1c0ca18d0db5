package fi.obrebex.KasiBlasteri;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

public class MapBodyLoader {
    /**
     * This is overwritten by unitScale on every createStaticBodies call, and buildPolygonShape
     * divides by it, so a unitScale of 0 gives infinite or NaN values.
     */
    private static float tileSize = 32; //Building a polygons and adding them to the world
    public static void createStaticBodies(a.a.a.t.k.b map, float unitScale, World world, String layerId, String name) {
        MapBodyLoader.tileSize = unitScale;
        for (a.a.a.t.f mapObject : map.e().c(layerId).c()) {
            Shape shape;
            // Only a.a.a.t.j.d objects become bodies, while a.a.a.t.j.e objects and every other
            // kind in the layer are skipped.
            if (mapObject instanceof a.a.a.t.j.e) {
                continue;
            } else if (mapObject instanceof a.a.a.t.j.d) {
                shape = buildPolygonShape((a.a.a.t.j.d)mapObject);
            } else {
                continue;
            }
            com.badlogic.gdx.physics.box2d.a_2 bodyDef = new com.badlogic.gdx.physics.box2d.a_2();
            bodyDef.a = com.badlogic.gdx.physics.box2d.a_2.a_3.StaticBody;
            Body body = world.e(bodyDef);
            body.c(shape, 1);
            body.n(name);
            shape.a();
        }
    }
    private static PolygonShape buildPolygonShape(a.a.a.t.j.d object) {
        com.badlogic.gdx.math.h rectangle = object.d();
        PolygonShape polygon = new PolygonShape();
        // With tileSize 32, rectangle.a 64 and rectangle.c 64 give centerX 96, passed on as 3, and
        // half of rectangle.c is 32, passed on as 1.
        float centerX = rectangle.a + rectangle.c* 0.5f;
        float centerY = rectangle.b + rectangle.d * 0.5f;
        polygon.d((rectangle.c* 0.5f) / tileSize,
                (rectangle.d * 0.5f) / tileSize,
                new com.badlogic.gdx.math.i(centerX / tileSize, centerY / tileSize), 0);
        return polygon;
    }
}
