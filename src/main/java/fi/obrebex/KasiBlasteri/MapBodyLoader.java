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
    public static void createStaticBodies(com.badlogic.gdx.maps.tiled.TiledMap map, float unitScale, World world, String layerId, String name) {
        MapBodyLoader.tileSize = unitScale;
        for (com.badlogic.gdx.maps.MapObject mapObject : map.getLayers().get(layerId).getObjects()) {
            Shape shape;
            // Only RectangleMapObject objects become bodies, while TextureMapObject objects and every
            // other kind in the layer are skipped.
            if (mapObject instanceof com.badlogic.gdx.maps.objects.TextureMapObject) {
                continue;
            } else if (mapObject instanceof com.badlogic.gdx.maps.objects.RectangleMapObject) {
                shape = buildPolygonShape((com.badlogic.gdx.maps.objects.RectangleMapObject)mapObject);
            } else {
                continue;
            }
            com.badlogic.gdx.physics.box2d.BodyDef bodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
            bodyDef.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody;
            Body body = world.createBody(bodyDef);
            body.createFixture(shape, 1);
            body.setUserData(name);
            shape.dispose();
        }
    }
    private static PolygonShape buildPolygonShape(com.badlogic.gdx.maps.objects.RectangleMapObject object) {
        com.badlogic.gdx.math.Rectangle rectangle = object.getRectangle();
        PolygonShape polygon = new PolygonShape();
        // With tileSize 32, rectangle.x 64 and rectangle.width 64 give centerX 96, passed on as 3,
        // and half of rectangle.width is 32, passed on as 1.
        float centerX = rectangle.x + rectangle.width* 0.5f;
        float centerY = rectangle.y + rectangle.height * 0.5f;
        polygon.setAsBox((rectangle.width* 0.5f) / tileSize,
                (rectangle.height * 0.5f) / tileSize,
                new com.badlogic.gdx.math.Vector2(centerX / tileSize, centerY / tileSize), 0);
        return polygon;
    }
}
