package fi.obrebex.KasiBlasteri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import java.util.Iterator;

/**
 *
 * Screen for the second level of the game.
 *
 **/
public class Level2Screen implements Screen {
    BlasteriGame game;
    SpriteBatch batch;
    OrthographicCamera camera;
    OrthographicCamera hudCamera;
    BitmapFont font;

    TiledMapRenderer mapRenderer;
    public static TiledMap tiledMap;
    private World world;
    Rectangle leftZone;
    Rectangle rightZone;
    Rectangle fireZone;
    Vector3 touchPos;
    private Body player;
    private Texture backgroundTexture;
    private Texture handTexture;
    private Texture bulletTexture;
    private Texture enemyTexture;
    private Texture enemyBulletTexture;
    private Texture basketballTexture;
    private Texture bicycleTexture;
    private Texture walkTexture;
    private Texture runTexture;
    private Texture footballTexture;
    private Texture heartsTexture;
    private Music music;
    private Sound pamSound;
    private float playerRadius;
    Array<Body> bodies;

    //Texture of the most recently chosen item
    private Texture currentItem;

    //Controls speed of falling items/enemies,
    //    can be changed to controll level difficulty
    private int enemySpeed = 5;
    private int fallSpeed = 5;
    private int enemyCount = 0;
    private int itemCount = 0;
    //Cooldown between player shots (seconds)
    private int shootCooldown = 0;
    //Enemies fire their bullets as a group at a set interval
    private int enemyFireTimer = 0;
    //Set intervals for spawning enemies and items
    private int enemySpawnCooldown = 0;
    private int itemSpawnCooldown = 0;
    //Time remaining (seconds)
    private int timeLeft = 120;

    /**
     * Bodies hit in contact callbacks are queued here and destroyed only after the step, because
     * Box2D locks the world while it is stepping.
     */
    Array<Body> bodiesToRemove = new Array<Body>();
    boolean gameOver = false;
    private int lives = 3;
    // Number of lives the hearts image currently shows
    private int heartsShown = 3;

    //Score points
    private int score = 0;
    private int bulletScore = 25;
    private int enemyPenalty = 100;
    private int itemScore = 100;
    private int specialItemScore = 50;
    //Combo, increases score of consecutive different items
    private int comboBonus = 35;
    private int comboCount = 0;
    Texture lastCollected;

    //The counter that is updated every second and used for cooldowns and timers
    private Timer.Task tickTask = new Timer.Task() {
        @Override
        public void run() {
            tickTimers();
        }
    };

    //Accelerometer reading
    private float tilt;
    // Accumulate real elapsed time
    private double accumulator = 0;
    // Fixed physics step around 60 Hz
    private float timeStep = 1.0f / 60.0f;

    /**
     * @param game Main instance of the game for handling screeen transitions.
     */
    public Level2Screen(final BlasteriGame game) {
        this.game = game;
        this.batch = game.getBatch();

        camera = new OrthographicCamera();
        // The world view is 10 by 20 units; spawn positions, touch zones and the background all
        // use these units.
        camera.setToOrtho(false,10, 20);

        hudCamera = new OrthographicCamera();
        // The HUD camera is 500 by 1000, 50 times the world view, so text at y 990 sits 10 units
        // below the top edge.
        hudCamera.setToOrtho(false, 500, 1000);
        // Instead of creating a new font, use game.createFont(:int):
        font = game.createFont(50);

        tiledMap = new TmxMapLoader()
                .load("gameMap.tmx"); // refers to assets folder
        mapRenderer
                = new OrthogonalTiledMapRenderer(tiledMap, 1/32f);

        // Gravity pulls down at 9.8 units per second squared, and resting bodies are allowed to
        // sleep.
        world = new World(new Vector2(0, -9.8f), true);

        batch = new SpriteBatch();
        // Both movement zones are 3 by 5 units in the bottom corners, and fireZone covers the
        // whole view. Touch handling checks the movement zones first, so a touch there never
        // fires.
        leftZone = new Rectangle(0, 0, 3, 5);
        rightZone = new Rectangle(7, 0, 3, 5);
        fireZone = new Rectangle(0, 0, 10, 20);
        touchPos = new Vector3();

        //Timer for all timer variables
        Timer.schedule(tickTask,1,1);

        // Creating player body
        player = world.createBody(createBodyDef(5, 0.5f));


        // Load textures once
        backgroundTexture = new Texture("level2/level2background.png");
        handTexture = new Texture("hand.png");
        bulletTexture = new Texture("bullet.png");
        enemyTexture = new Texture("level2/level2enemy.png");
        enemyBulletTexture = new Texture("enemybullet.png");
        basketballTexture = new Texture("level2/basketball.png");
        bicycleTexture = new Texture("level2/bicycle.png");
        walkTexture = new Texture("level2/walk.png");
        runTexture = new Texture("level2/run.png");
        footballTexture = new Texture("level2/football.png");
        heartsTexture =  new Texture("hearts3.png");

        pamSound = Gdx.audio.newSound(Gdx.files.internal("SoundFiles/pam.wav"));
        music = Gdx.audio.newMusic(Gdx.files.internal("SoundFiles/exercise.wav"));
        if (OptionsScreen.musicOn) {
            music.setVolume(0.3f);
            music.setLooping(true);
            music.play();
        }

        // The player is a 0.64-unit circle with zero density.
        player.createFixture(createFixtureDef(0.64f, 0.0f, 0, 0f));

        // Reads the radius back from the fixture, so it must run after createFixture; drawing uses
        // it to size the hand sprite.
        playerRadius = player.getFixtureList().get(0).getShape().getRadius();

        //Set the players texture
        player.setUserData(handTexture);

        // Map bodies are tagged with the strings "wall" and "ground". The checks compare them with
        // ==, so they match only when the stored tag is the same String instance as these
        // literals.
        MapBodyLoader.createStaticBodies(tiledMap, 32f, world, "Obstacles", "wall");
        MapBodyLoader.createStaticBodies(tiledMap, 32f, world, "Ground", "ground");

        //Creates a dynamic array to track all bodies in the world
        bodies = new Array<Body>();

        /*---------------------- COLLISION HANDLING ----------------------*/

        //Listener to create contact events between objects
        world.setContactListener(new ContactListener() {
            @Override
            public void postSolve(Contact contact, ContactImpulse contactImpulse) {
                // Collision already happened, work impulses
            }

            @Override
            public void beginContact(Contact contact) {
                //Get objects in collision as bodies
                Body objectA = contact.getFixtureA().getBody();
                Body objectB = contact.getFixtureB().getBody();

                //Collision cases for wall
                if (objectB.getUserData() == enemyTexture && objectA.getUserData() == "wall") {
                    //Only change direction if moving to that direction
                    if (objectB.getLinearVelocityFromWorldPoint(objectB.getWorldCenter()).x < 0)
                        objectB.setLinearVelocity(enemySpeed, -1);
                    else if (objectB.getLinearVelocityFromWorldPoint(objectB.getWorldCenter()).x > 0)
                        objectB.setLinearVelocity(-enemySpeed, -1);
                }

                //Hit enemies
                if (objectA.getUserData() == handTexture && objectB.getUserData() == enemyTexture) {
                    // Touching an enemy removes it and costs a life and 100 points, and frees its
                    // slot under the cap of 6.
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    lives--;
                    score = score - enemyPenalty;
                    enemyCount--;
                } else if (objectB.getUserData() == handTexture && objectA.getUserData() == enemyTexture) {
                    bodiesToRemove.add(contact.getFixtureA().getBody());
                    lives--;
                    score = score - enemyPenalty;
                    enemyCount--;
                }

                //Hit walls
                if (objectB.getUserData() == bulletTexture && objectA.getUserData() == "wall") {
                    pamSound.play(0.2f);
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                }

                //Hit enemies
                //If bullet touches enemy, both are deleted
                if (objectA.getUserData() == bulletTexture && objectB.getUserData() == enemyTexture
                    || objectA.getUserData() == enemyTexture && objectB.getUserData() == bulletTexture) {
                    pamSound.play(0.2f);
                    bodiesToRemove.add(contact.getFixtureA().getBody());
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    score = score + bulletScore;
                    // Lowering enemyCount frees a slot under the cap of 6 in spawnEnemy.
                    enemyCount--;
                }

                //Hit ground
                if (objectB.getUserData() == enemyBulletTexture && objectA.getUserData() == "ground") {
                    pamSound.play(0.2f);
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                }

                //Hit player with enemy bullet
                if (objectB.getUserData() == enemyBulletTexture && objectA.getUserData() == handTexture
                    || objectA.getUserData() == enemyBulletTexture && objectB.getUserData() == handTexture) {
                    // only the enemy bullet is removed, never the hand
                    bodiesToRemove.add(objectB.getUserData() == enemyBulletTexture ? objectB : objectA);
                    score = score - enemyPenalty;
                    lives--;
                }

                //Collect items with hand
                if (objectA.getUserData() == handTexture && (objectB.getUserData() == basketballTexture || objectB.getUserData() == bicycleTexture
                        || objectB.getUserData() == walkTexture || objectB.getUserData() == runTexture || objectB.getUserData() == footballTexture)) {
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    itemCount--;
                    // addScore has to run before lastCollected is updated, because it compares the
                    // new item with the previous one.
                    addScore(contact.getFixtureB().getBody());
                    lastCollected = (Texture) objectB.getUserData();
                } else if (objectB.getUserData() == handTexture && (objectA.getUserData() == basketballTexture || objectA.getUserData() == bicycleTexture
                        || objectA.getUserData() == walkTexture || objectA.getUserData() == runTexture || objectA.getUserData() == footballTexture)) {
                    bodiesToRemove.add(contact.getFixtureA().getBody());
                    itemCount--;
                    addScore(contact.getFixtureA().getBody());
                    lastCollected = (Texture) objectA.getUserData();
                }

                //Items hitting ground
                if ((objectA.getUserData() == "ground" && (objectB.getUserData() == basketballTexture || objectB.getUserData() == bicycleTexture
                        || objectB.getUserData() == walkTexture || objectB.getUserData() == runTexture || objectB.getUserData() == footballTexture))) {
                    // An item that reaches the ground is removed without any score change.
                    // Lowering itemCount frees a slot under the cap of 4.
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    itemCount--;
                }

                //Enemies hitting ground
                if ((objectA.getUserData() == "ground" && objectB.getUserData() == enemyTexture)) {
                    // An enemy that reaches the ground costs 100 points but no life.
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    enemyCount--;
                    score = score - enemyPenalty;
                }

            }

            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void preSolve(Contact contact, Manifold manifold) {
                Body objectA = contact.getFixtureA().getBody();
                Body objectB = contact.getFixtureB().getBody();

                //Items passing through enemies
                if (
                    (objectA.getUserData() == basketballTexture || objectA.getUserData() == bicycleTexture || objectA.getUserData() == walkTexture ||
                    objectA.getUserData() == runTexture || objectA.getUserData() == footballTexture) && objectB.getUserData() == enemyTexture ||
                    (objectB.getUserData() == basketballTexture || objectB.getUserData() == bicycleTexture || objectB.getUserData() == walkTexture ||
                    objectB.getUserData() == runTexture || objectB.getUserData() == footballTexture) && objectA.getUserData() == enemyTexture
                ) {
                    contact.setEnabled(false);
                }

                //Items passing through bullets
                if (
                    (objectA.getUserData() == basketballTexture || objectA.getUserData() == bicycleTexture || objectA.getUserData() == walkTexture ||
                    objectA.getUserData() == runTexture || objectA.getUserData() == footballTexture) && objectB.getUserData() == bulletTexture  ||
                    (objectB.getUserData() == basketballTexture || objectB.getUserData() == bicycleTexture || objectB.getUserData() == walkTexture ||
                    objectB.getUserData() == runTexture || objectB.getUserData() == footballTexture) && objectA.getUserData() == bulletTexture
                ) {
                    contact.setEnabled(false);
                }

                //Items passing through  enemy bullts
                if (
                    (objectA.getUserData() == basketballTexture || objectA.getUserData() == bicycleTexture || objectA.getUserData() == walkTexture ||
                    objectA.getUserData() == runTexture || objectA.getUserData() == footballTexture)&& objectB.getUserData() == enemyBulletTexture  ||
                    (objectB.getUserData() == basketballTexture || objectB.getUserData() == bicycleTexture || objectB.getUserData() == walkTexture ||
                    objectB.getUserData() == runTexture || objectB.getUserData() == footballTexture)&& objectA.getUserData() == enemyBulletTexture
                ) {
                    contact.setEnabled(false);
                }

                //Enemies passing through eachother
                if (objectA.getUserData() == enemyTexture && objectB.getUserData() == enemyTexture) {
                    contact.setEnabled(false);
                }

                //Player bullets passing through eachother
                if (objectA.getUserData() == bulletTexture && objectB.getUserData() == bulletTexture) {
                    contact.setEnabled(false);
                }

                //Enemy bullets passing through eachother
                if (objectA.getUserData() == enemyBulletTexture && objectB.getUserData() == enemyBulletTexture) {
                    contact.setEnabled(false);
                }

                //Player and enemy bullets passing through eachother
                if (objectA.getUserData() == bulletTexture && objectB.getUserData() == enemyBulletTexture ||
                    objectB.getUserData() == bulletTexture && objectA.getUserData() == enemyBulletTexture) {
                    contact.setEnabled(false);
                }

                //Enemies and enemy bullets passing through eachother
                if (objectA.getUserData() == enemyTexture && objectB.getUserData() == enemyBulletTexture ||
                    objectB.getUserData() == enemyTexture && objectA.getUserData() == enemyBulletTexture) {
                    contact.setEnabled(false);
                }
            }
        });
    }


    /** All of the timer related stuff that is handled in the second ticks **/
    private void tickTimers() {
        // Each counter stops at 0, so a spawn or fire check that sees 0 stays true until something
        // resets the counter.
        if (shootCooldown > 0) shootCooldown--;
        if (enemyFireTimer > 0) enemyFireTimer--;
        if (enemySpawnCooldown > 0) enemySpawnCooldown--;
        if (itemSpawnCooldown > 0) itemSpawnCooldown--;
        if (timeLeft > 0) timeLeft--;
    }

    /** FrameTriming for the physics wold, the step is fixed **/
    private void stepWorld(float raw) {
        // Prevents huge catch-up loop if frame hitches
        final float maxFrame = 0.25f;
        // Clamping to 0.25 s caps the catch-up at 15 steps per frame (0.25 / (1/60)). Any time
        // beyond that is dropped, so the game slows down rather than jumps.
        float frame = raw > maxFrame ? maxFrame : raw;

        // Feed the accumulator with last frame time
        accumulator += frame;

        // Run physics in fixed-size steps
        while (accumulator >= timeStep) {
            // Uses 8 velocity and 3 position iterations per step. Leftover time under one step
            // stays in the accumulator for the next frame.
            world.step(timeStep, 8, 3);
            accumulator -= timeStep;
        }
    }

    /** For creating dynamic bodies at the given position **/
    private BodyDef createBodyDef(float x, float y) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(x, y);
        return bodyDef;
    }

    /** For creating circular fixtures with physics **/
    private FixtureDef createFixtureDef(float radius, float density, float friction, float restitution) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.friction = friction;
        fixtureDef.restitution = restitution;

        CircleShape shape = new CircleShape();
        shape.setRadius(radius);
        fixtureDef.shape = shape;

        return fixtureDef;
    }

    /* Method to update the hearts image on the HUD */
    public void updateHearts() {
        // Lives start at 3, shown by hearts3.png, which is loaded in the constructor. Reaching
        // 0 or below only sets gameOver; the screen switch happens on the next render. The image
        // is reloaded only when lives changes.
        if (lives == heartsShown) {
            return;
        }
        if (lives == 2) {
            heartsTexture.dispose();
            heartsTexture = new Texture("hearts2.png");
        } else if (lives == 1) {
            heartsTexture.dispose();
            heartsTexture = new Texture("hearts1.png");
        } else if (lives <= 0) {
            gameOver = true;
        }
        heartsShown = lives;
    }

    /**
     * The zones are tested in order right, left, then fire. Because fireZone covers everything,
     * every touch outside the two corners counts as a fire attempt.
     */
    public void handleTouchInput() {
        // Playermovement if tilt based controll aren't active
        if (Gdx.input.isTouched()) {
            camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (rightZone.contains(touchPos.x, touchPos.y)) {
                player.setLinearVelocity(new Vector2(5, 0));
            } else if (leftZone.contains(touchPos.x, touchPos.y)) {
                player.setLinearVelocity(new Vector2(-5, 0));
            } else if (fireZone.contains(touchPos.x, touchPos.y)) {
                if (shootCooldown == 0 ) {
                    if (!leftZone.contains(touchPos.x, touchPos.y) && !rightZone.contains(touchPos.x, touchPos.y))
                        fireBullet(player.getPosition().x, player.getPosition().y, player.getUserData()); //Creates bodies and textures for bullets
                }
            }
            // No input, no velocity
        } else {
            player.setLinearVelocity(new Vector2(0, 0));
        }
    }

    /* Method to clean up resources */
    public void disposeResources() {
        tickTask.cancel();
        music.dispose();
        batch.dispose();
        pamSound.dispose();
        font.dispose();
        world.dispose();
        tiledMap.dispose();
        ((OrthogonalTiledMapRenderer) mapRenderer).dispose();
        for (Texture texture : new Texture[] {backgroundTexture, handTexture, bulletTexture, enemyTexture, enemyBulletTexture,
                basketballTexture, bicycleTexture, walkTexture, runTexture, footballTexture, heartsTexture})
            texture.dispose();
    }

    //Firing bullets from enemies and player
    public void fireBullet(float fireX, float fireY, Object firer) {
        BodyDef bulletBodyDef = createBodyDef(fireX, fireY);
        Body bullet = world.createBody(bulletBodyDef);

        if (firer == handTexture) {
            bullet.createFixture(createFixtureDef(0.25f, 1f, 0f, 0f));
            bullet.setUserData(bulletTexture);
            bullet.setGravityScale(0);
            bullet.applyLinearImpulse(new Vector2(0, 5), bullet.getWorldCenter(), true);
            // With a one-second tick, the next shot is allowed at the next tick, which comes
            // anywhere from just over 0 to 1 second later.
            shootCooldown = 1;
        } else if (firer == enemyTexture) {
            bullet.createFixture(createFixtureDef(0.25f, 1f, 0f, 0f));
            bullet.setUserData(enemyBulletTexture);
            bullet.setGravityScale(0);
            bullet.applyLinearImpulse(new Vector2(0, -1), bullet.getWorldCenter(), true);
        }
    }


    // Picks a random item texture
    public Texture randomItemTexture() {
        // The bounds are inclusive, so each of the five items has a 1 in 5 chance.
        int i = MathUtils.random(1, 5); //(1, 5), 5 = amount of items
        if (i == 1) {
            currentItem = basketballTexture;
        } else if (i == 2) {
            currentItem = bicycleTexture;
        } else if (i == 3) {
            currentItem = walkTexture;
        } else if (i == 4) {
            currentItem = runTexture;
        } else if (i == 5) {
            currentItem = footballTexture;
        }
        return currentItem;
    }

    /* Remove all bodies marked for deletion */
    public void removeMarkedBodies() {
        // a body queued twice, such as a bullet that hits two enemies at once, is destroyed once
        for (int i = bodiesToRemove.size - 1; i >= 0; i--)
            if (bodiesToRemove.indexOf(bodiesToRemove.get(i), true) < i) bodiesToRemove.removeIndex(i);
        Iterator<Body> iterator = bodiesToRemove.iterator();
        while (iterator.hasNext()) {
            Body body = iterator.next();
            world.destroyBody(body);
        }
        bodiesToRemove.clear();
    }

    /** Spawning items **/
    public void spawnItem() {
        // At the cap of 4 no cooldown is set, so the spawn is retried every frame until an item is
        // removed.
        if (itemCount < 4) {
            Texture currentItem = randomItemTexture();

            //Creates the item and it's physical body
            int itemSpawn = MathUtils.random(1,9);
            Body item = world.createBody(createBodyDef(itemSpawn, 19));
            item.createFixture(createFixtureDef(0.5f, 1f, 0f, 0f));
            item.setGravityScale(0);
            item.setUserData(currentItem);
            // Items start with a downward speed of fallSpeed.
            item.setLinearVelocity(new Vector2(0, -fallSpeed));
            itemCount++;

            itemSpawnCooldown = 3;
        }
    }

    /** Spawning enemies **/
    public void spawnEnemy() {
        // Enemies are capped at 6, start at a whole-number y from 16 to 19, and start moving right
        // at enemySpeed.
        if (enemyCount < 6) {
            Body evilbunny = world.createBody(
                createBodyDef(MathUtils.random(1, 9),
                MathUtils.random(16, 19))
            );
            evilbunny.createFixture(createFixtureDef(0.7f, 1f, 0f, 0f));
            evilbunny.setGravityScale(0);
            evilbunny.setUserData(enemyTexture);
            evilbunny.setLinearVelocity(new Vector2(enemySpeed, 0));
            enemyCount++;

            enemySpawnCooldown = 4;
        }
    }

    @Override
    public void render(float delta) {
        if (!gameOver) {
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            // Update camera matrices
            camera.update();
            // Render map
            mapRenderer.setView(camera);
            mapRenderer.render();

            if (enemySpawnCooldown == 0) {
                spawnEnemy();
            }
            // Every enemy fires at once. bodies still holds last frame's list because getBodies
            // runs later in this method, so on the first frame no enemy fires.
            if (enemyFireTimer == 0) {
                for (Body b : bodies) {
                    if (b.getUserData() == enemyTexture) {
                        fireBullet(b.getPosition().x, b.getPosition().y, b.getUserData());
                    }
                }
                enemyFireTimer = 3;
            }
            if (itemSpawnCooldown == 0) {
                spawnItem();
            }

            //Render visuals
            batch.begin();
            batch.draw(backgroundTexture,0,0,10,20);
            batch.draw(heartsTexture,3.5f, 19, 3,1);

            //HUD text render with the HUD camera
            batch.setProjectionMatrix(hudCamera.combined);
            font.draw(batch,String.valueOf(score),5,990);
            font.draw(batch,String.valueOf(timeLeft),400,990);
            batch.setProjectionMatrix(camera.combined);

            //CONTROLLS
            if (OptionsScreen.accelerometerOn) {
                handleTiltInput();
            } else {
                handleTouchInput();
            }

            // Player texture set after collisions, renders body
            world.getBodies(bodies);
            batch.draw(handTexture, player.getPosition().x - playerRadius, player.getPosition().y - playerRadius, playerRadius * 2, playerRadius * 2);

            // Render all bodies with proper scale if sprite is too big or small compared to it's body
            for (Body b : bodies) {
                // Every body other than a map body has a circle as its first fixture and must
                // have a Texture as its user data, or the cast throws.
                if (b.getUserData() == "wall" || b.getUserData() == "ground") continue;

                float radius = b.getFixtureList().get(0).getShape().getRadius();
                Texture texture = (Texture) b.getUserData();

                batch.draw(
                    texture,
                    b.getPosition().x - radius,     // bottom-left x
                    b.getPosition().y - radius,     // bottom-left y
                    radius,                           // origin x
                    radius,                           // origin y
                    radius * 2,                       // width
                    radius * 2,                       // height
                    1, 1,                      // scale x & y
                    1,                                // rotation
                    0, 0,                             // srcX, srcY
                    texture.getWidth(),          // source width
                    texture.getHeight(),        // source height
                    false, false              // flip x & y
                );
            }

            updateHearts(); //HUD render

            batch.end();

            // Step the physics world
            stepWorld(Gdx.graphics.getDeltaTime());

            // Remove marked bodies outside the drawing loop
            removeMarkedBodies();

        }// gameover if-section
        else { //If player gets 0 lives move to the game over screen
            disposeResources();
            game.setScreen(new GameOverScreen(game, score, "level2"));
        }
        //Level complete if condition is met while lives are left
        if (!gameOver && timeLeft <= 0) {
            // Finishing needs strictly more than 3500 points; exactly 3500 goes to the game-over
            // screen.
            if (score > 3500) {
                game.setScreen(new LevelCompleteScreen(game, score, "level2"));
            } else {
                game.setScreen(new GameOverScreen(game, score, "level2"));
            }
            disposeResources();
        }
    }

    @Override
    public void pause() {
        if (OptionsScreen.musicOn)
            music.pause();
    }

    @Override
    public void resume() {
        if (OptionsScreen.musicOn)
            music.play();
    }

    @Override
    public void hide() {
        game.saveHighScore(score);
    }

    @Override
    public void resize(int width, int height) {}

    @Override
    public void show() {}

    public void handleTiltInput() {
        // Handle kinematic input if the tilt based controll is on
        if (OptionsScreen.accelerometerOn) {
            tilt = Gdx.input.getAccelerometerX();
            if (tilt < -0.5) {
                // right input
                player.setLinearVelocity(new Vector2(5, 0));
            } else if (tilt > 0.5) {
                // left input
                player.setLinearVelocity(new Vector2(-5, 0));
            } else {
                // held level, no velocity
                player.setLinearVelocity(new Vector2(0, 0));
            }

            // Allowing shooting while tilt base controlling
            if (fireZone.contains(touchPos.x, touchPos.y)) {
                if (shootCooldown == 0 && Gdx.input.isTouched()) {
                    camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                    fireBullet(player.getPosition().x, player.getPosition().y, player.getUserData()); //Creates bodies and textures for bullets
                }
            }
        }
    }

    /** Adds score for a collected item, with a combo bonus for consecutive different items **/
    public void addScore(Body body) {
        int points;
        if (body.getUserData() != basketballTexture && body.getUserData() != bicycleTexture) {
            points = itemScore;
        } else {
            points = specialItemScore;
        }
        if (body.getUserData() == lastCollected) {
            points -= comboBonus;
            comboCount = 0;
        } else if (body.getUserData() != lastCollected) {
            comboCount++;
            points += comboBonus * comboCount;
        }
        score += points;
    }

    @Override
    public void dispose() {
    }
}
