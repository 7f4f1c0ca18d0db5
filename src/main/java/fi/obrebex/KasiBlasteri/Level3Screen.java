/*
 * A timed level where the player's hand slides along the bottom of a 10 by 20 world-unit view,
 * shoots upward at enemies that move sideways and descend, loses lives to enemy contact and enemy
 * bullets, and catches falling items for points. The constructor builds the cameras, tile map,
 * Box2D world, textures, sounds and a contact listener. The listener identifies each body by
 * comparing its user data with the texture fields or the strings "wall" and "ground", then adjusts
 * score, lives and counters and queues bodies for removal. Each render call spawns objects when
 * their cooldowns reach zero, draws, reads input, steps physics at a fixed rate and then destroys
 * the queued bodies. A libGDX Timer counts the cooldowns and the clock down once per second, and
 * the level ends when lives run out or the clock reaches zero.
 */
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
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

/**
 * The Level3Screen class represents the third level of the game.
 */
public class Level3Screen implements Screen {

    /**
     * Supplies the font, and is used to switch screens and save the high score.
     */
    BlasteriGame game;
    SpriteBatch batch;
    OrthographicCamera camera;
    OrthographicCamera hudCamera;
    BitmapFont font;
    public static TiledMap tiledMap;
    TiledMapRenderer mapRenderer;
    private World world;

    // control fields
    private float tilt;
    /**
     * Touch zones in world units of the 10 by 20 camera: the bottom-left and bottom-right 3 by 5
     * corners steer, and fireZone covers the whole view.
     */
    Rectangle leftZone;
    Rectangle rightZone;
    Rectangle fireZone;
    Vector3 touchPoint;

    private Body player;
    private Texture background;
    private Texture handSprite;
    private Texture bulletSprite;
    private Texture enemySprite;
    private Texture enemyBulletSprite;
    private Texture sixSprite;
    private Texture nineSprite;
    private Texture alarmSprite;
    private Texture bedSprite;
    private Texture phoneSprite;
    private Texture heartSprite;
    private Texture randomItem;

    private Music sleepMusic;
    private Sound pamSound;

    // level initial values
    private float playerRadius;
    /**
     * Horizontal enemy speed in world units per second, used both at spawn and when an enemy
     * bounces off a wall.
     */
    private int enemySpeed = 5;
    private int bombSpeed = 5;

    // level dynamic values
    private int enemyCount = 0;
    private int bombCount = 0;
    private int shootCooldown = 0;
    private int enemyShootTimer = 0;
    private int enemySpawnCooldown = 0;
    private int bombSpawnCooldown = 0;
    /**
     * Seconds remaining, lowered by one on each tick of cooldownTask; the end-of-level check in
     * render reads it.
     */
    private int timeLeft = 110;

    // vector to handle body removal from world
    Array<Body> bodiesToRemove = new Array<>();

    /**
     * Snapshot of every body in the world, refilled by world.getBodies in render and read for
     * drawing and for enemy shooting.
     */
    Array<Body> bodies;

    boolean levelOver = false;

    // score implementation
    private int lives = 3;
    // Number of lives the hearts image currently shows
    private int heartsShown = 3;
    private int score = 0;
    /**
     * Scoring constants: hitScore per enemy shot, penalty per hit taken or enemy reaching the
     * ground, digitScore for the 6h and 9h items, pointsDefault for the other items, and
     * comboBonus for combos in addScore.
     */
    private int hitScore = 25;
    private int penalty = 100;
    private int pointsDefault = 100;
    private int digitScore = 50;
    private int comboBonus = 35;
    /**
     * Texture of the last item caught, compared in addScore; it is null until the first catch, so
     * that first catch always counts as a new item.
     */
    Texture lastCollected;
    private int comboCount = 0;

    /**
     * Runs tickCooldowns, which makes every cooldown value below a count of whole seconds rather
     * than frames.
     */
    private Timer.Task cooldownTask = new Timer.Task() {
        @Override
        public void run() {
            tickCooldowns();
        }
    };

    // stepPhysics method variables
    private double accumulator = 0;
    /**
     * Fixed physics step of one sixtieth of a second; accumulator holds frame time that has not
     * yet been simulated.
     */
    private float timeStep = 1f / 60f;


    /**
     * Constructor for Level3Screen. Initializes game objects and physics world.
     *
     * @param game The main game instance.
     */
    public Level3Screen(BlasteriGame game) {
        this.game = game;
        batch = game.getBatch();

        // camera setup
        camera = new OrthographicCamera();
        // y points up, and the view spans x 0 to 10 and y 0 to 20, which matches the map scale of
        // 1/32.
        camera.setToOrtho(false, 10, 20);

        hudCamera = new OrthographicCamera();
        // HUD camera at 50 units per world unit, so font coordinates such as (50, 990) fall near
        // the top-left of the screen.
        hudCamera.setToOrtho(false, 500, 1000);
        font = game.createFont(50);

        tiledMap = new TmxMapLoader().load("gameMap.tmx");
        // A scale of 1/32 maps 32-pixel tiles to one world unit each, matching the 32.0f passed to
        // MapBodyLoader.
        mapRenderer = new OrthogonalTiledMapRenderer(tiledMap, 1f / 32f);

        // Box2D world
        world = new World(new Vector2(0, -9.8f), true);
        // Replaces the batch taken from game; this new batch is the one disposed in
        // releaseResources.
        batch = new SpriteBatch();

        // touch control areas
        leftZone = new Rectangle(0, 0, 3, 5);
        rightZone = new Rectangle(7, 0, 3, 5);
        // movePlayer tests the side zones first, so only touches outside both of them fire.
        fireZone = new Rectangle(0, 0, 10, 20);
        touchPoint = new Vector3();

        // First tick after one second, then once per second until releaseResources cancels the
        // task.
        Timer.schedule(cooldownTask, 1f, 1f);

        // player creation
        player = world.createBody(createBody(5.0f, 0.5f));

        // textures/sounds/music
        background = new Texture("level3/level3background.png");
        handSprite = new Texture("hand.png");
        bulletSprite = new Texture("bullet.png");
        enemySprite = new Texture("level3/level3enemy.png");
        enemyBulletSprite = new Texture("enemybullet.png");
        sixSprite = new Texture("level3/6h.png");
        nineSprite = new Texture("level3/9h.png");
        alarmSprite = new Texture("level3/alarm.png");
        bedSprite = new Texture("level3/bed.png");
        phoneSprite = new Texture("level3/phone.png");
        heartSprite = new Texture("hearts3.png");
        pamSound = Gdx.audio.newSound(Gdx.files.internal("SoundFiles/pam.wav"));
        sleepMusic = Gdx.audio.newMusic(Gdx.files.internal("SoundFiles/sleep.wav"));
        if (OptionsScreen.musicOn) {
            sleepMusic.setVolume(0.3f);
            sleepMusic.setLooping(true);
            sleepMusic.play();
        }

        // applying fixture to player body
        player.createFixture(createFixtureDef(0.64f, 0.0f, 0.0f, 0.0f));
        // Radius 0.64, used to draw the hand as a square of about 1.28 units centred on the body.
        playerRadius = player.getFixtureList().get(0).getShape().getRadius();

        // This texture reference is the player's identity tag: the contact listener and
        // spawnBullet compare against it.
        player.setUserData(handSprite);

        // Map bodies are tagged with strings, which render skips when drawing and the listener
        // matches against.
        MapBodyLoader.createStaticBodies(tiledMap, 32.0f, world, "Obstacles", "wall");
        MapBodyLoader.createStaticBodies(tiledMap, 32.0f, world, "Ground", "ground");

        // contact listener implementation
        bodies = new Array<Body>();
        // Callbacks run during world.step, when the world cannot be changed, so bodies are only
        // queued here and are destroyed later in removeBodies.
        world.setContactListener(new ContactListener() {
            @Override
            public void postSolve(Contact contact, ContactImpulse contactImpulse) {
                // method to do stuff after the collision has been resolved
            }


            @Override
            public void beginContact(Contact contact) {
                // beginContact fires even for contacts that preSolve disables, so pass-through
                // pairs still score here.
                Body body1 = contact.getFixtureA().getBody();
                Body body2 = contact.getFixtureB().getBody();

                // making enemies bounce against the walls
                if (body2.getUserData() == enemySprite && body1.getUserData() == "wall") {
                    // Reverses the horizontal direction and adds a downward speed of 1. An enemy
                    // moving at (5, 0) leaves the wall at (-5, -1), so each bounce makes it
                    // descend. A horizontal speed of exactly 0 is left unchanged.
                    if (body2.getLinearVelocityFromWorldPoint(body2.getWorldCenter()).x < 0) {
                        body2.setLinearVelocity(enemySpeed, -1);
                    } else if (body2.getLinearVelocityFromWorldPoint(body2.getWorldCenter()).x > 0) {
                        body2.setLinearVelocity(-enemySpeed, -1);
                    }
                }

                // when hand hits enemy, points are deducted
                if (body1.getUserData() == handSprite && body2.getUserData() == enemySprite) {
                    // An enemy touching the hand costs one life and the penalty, and only the
                    // enemy is removed.
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    lives -= 1;
                    score = score - penalty;
                    enemyCount -= 1;
                } else if (body2.getUserData() == handSprite && body1.getUserData() == enemySprite) {
                    bodiesToRemove.add(contact.getFixtureA().getBody());
                    lives -= 1;
                    score = score - penalty;
                    enemyCount -= 1;
                }

                // hand bullet hits the wall and bullet disappears, bullet volume decreases
                if (body2.getUserData() == bulletSprite && body1.getUserData() == "wall") {
                    // A player bullet that reaches a wall plays a quiet sound and is removed.
                    pamSound.play(0.2f);
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                }

                // bullet-enemy collision
                if ((body1.getUserData() == bulletSprite && body2.getUserData() == enemySprite) || (body1.getUserData() == enemySprite && body2.getUserData() == bulletSprite)) {
                    // Both bodies are queued. One bullet touching two enemies in the same step
                    // queues that bullet twice, and removeBodies drops the duplicate.
                    pamSound.play(0.5f);
                    bodiesToRemove.add(contact.getFixtureA().getBody());
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    score = score + hitScore;
                    enemyCount -= 1;
                }

                // when enemy bullet goes off screen, it dissapears and volume decreases
                if (body2.getUserData() == enemyBulletSprite && body1.getUserData() == "ground") {
                    // An enemy bullet that reaches the ground is removed.
                    pamSound.play(0.5f);
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                }

                // player-bullet collision
                if ((body2.getUserData() == enemyBulletSprite && body1.getUserData() == handSprite) || (body1.getUserData() == enemyBulletSprite && body2.getUserData() == handSprite)) {
                    // only the enemy bullet is removed, never the hand
                    bodiesToRemove.add(body2.getUserData() == enemyBulletSprite ? body2 : body1);
                    // Each enemy bullet that touches the hand costs the penalty and one life;
                    // updateHearts reacts on the next draw.
                    score = score - penalty;
                    lives -= 1;
                }

                // when catching some, addScore
                if (body1.getUserData() == handSprite && (body2.getUserData() == sixSprite || body2.getUserData() == nineSprite || body2.getUserData() == alarmSprite || body2.getUserData() == bedSprite || body2.getUserData() == phoneSprite)) {
                    // A catch frees a slot for spawnBomb, and addScore runs before lastCollected
                    // is updated so it can compare with the previous item.
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    bombCount -= 1;
                    addScore(contact.getFixtureB().getBody());
                    lastCollected = (Texture) body2.getUserData();
                } else if (body2.getUserData() == handSprite && (body1.getUserData() == sixSprite || body1.getUserData() == nineSprite || body1.getUserData() == alarmSprite || body1.getUserData() == bedSprite || body1.getUserData() == phoneSprite)) {
                    bodiesToRemove.add(contact.getFixtureA().getBody());
                    bombCount -= 1;
                    addScore(contact.getFixtureA().getBody());
                    lastCollected = (Texture) body1.getUserData();
                }

                // when bomb hits ground, whatever bomb it was, it disappears, bombCount decreases
                if (body1.getUserData() == "ground" && (body2.getUserData() == sixSprite || body2.getUserData() == nineSprite || body2.getUserData() == alarmSprite || body2.getUserData() == bedSprite || body2.getUserData() == phoneSprite)) {
                    // A falling item that reaches the ground is removed without any score change.
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    bombCount -= 1;
                }

                // when enemy hits ground, points are deducted, enemyCount decreases
                if (body1.getUserData() == "ground" && body2.getUserData() == enemySprite) {
                    // An enemy that reaches the ground costs the penalty but no life.
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    enemyCount -= 1;
                    score = score - penalty;
                }
            }


            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void preSolve(Contact contact, Manifold manifold) {
                // setting collision behavior for different collisions
                Body body1 = contact.getFixtureA().getBody();
                // preSolve runs before each step's collision response; disabling a contact only
                // makes the bodies pass through each other for that step.
                Body body2 = contact.getFixtureB().getBody();

                // disabling collisions between bombs and enemy
                if (((body1.getUserData() == sixSprite || body1.getUserData() == nineSprite || body1.getUserData() == alarmSprite || body1.getUserData() == bedSprite || body1.getUserData() == phoneSprite) && body2.getUserData() == enemySprite)
                        || (((body2.getUserData() == sixSprite || body2.getUserData() == nineSprite || body2.getUserData() == alarmSprite || body2.getUserData() == bedSprite || body2.getUserData() == phoneSprite) && body1.getUserData() == enemySprite))) {
                    // Falling items drift through enemies and, below, through both kinds of
                    // bullets, so only the hand and the ground affect them.
                    contact.setEnabled(false);
                }

                // disabling collision between bomb and hand bullet
                if (((body1.getUserData() == sixSprite || body1.getUserData() == nineSprite || body1.getUserData() == alarmSprite || body1.getUserData() == bedSprite || body1.getUserData() == phoneSprite) && body2.getUserData() == bulletSprite)
                        || (((body2.getUserData() == sixSprite || body2.getUserData() == nineSprite || body2.getUserData() == alarmSprite || body2.getUserData() == bedSprite || body2.getUserData() == phoneSprite) && body1.getUserData() == bulletSprite))) {
                    contact.setEnabled(false);
                }

                // disabling collision between bomb and enemy bullet
                if (((body1.getUserData() == sixSprite || body1.getUserData() == nineSprite || body1.getUserData() == alarmSprite || body1.getUserData() == bedSprite || body1.getUserData() == phoneSprite) && body2.getUserData() == enemyBulletSprite)
                        || (((body2.getUserData() == sixSprite || body2.getUserData() == nineSprite || body2.getUserData() == alarmSprite || body2.getUserData() == bedSprite || body2.getUserData() == phoneSprite) && body1.getUserData() == enemyBulletSprite))) {
                    contact.setEnabled(false);
                }

                // disabling collision between bullets
                if (body1.getUserData() == bulletSprite && body2.getUserData() == bulletSprite) {
                    contact.setEnabled(false);
                }

                // disabling collision between enemy bullets
                if (body1.getUserData() == enemyBulletSprite && body2.getUserData() == enemyBulletSprite) {
                    contact.setEnabled(false);
                }

                // disabling collision between enemy bullets and bullets
                if ((body1.getUserData() == bulletSprite && body2.getUserData() == enemyBulletSprite) || (body2.getUserData() == bulletSprite && body1.getUserData() == enemyBulletSprite)) {
                    contact.setEnabled(false);
                }

                // disabling collision between enemy bullets and enemies
                if ((body1.getUserData() == enemySprite && body2.getUserData() == enemyBulletSprite) || (body2.getUserData() == enemySprite && body1.getUserData() == enemyBulletSprite)) {
                    contact.setEnabled(false);
                }

                // disabling collision enemies
                if (body1.getUserData() == enemySprite && body2.getUserData() == enemySprite) {
                    // Enemies overlap freely instead of pushing each other off course.
                    contact.setEnabled(false);
                }
            }
        });
    }


    private void stepPhysics(float delta) {
        // Frame time is capped at 0.25 s, so one slow frame runs at most 15 steps instead of a
        // long burst of catch-up.
        float frameTime = delta > 0.25f ? 0.25f : delta;
        accumulator += frameTime;

        while (accumulator >= timeStep) {
            // 8 velocity and 3 position iterations per step. A 0.05 s frame runs about three
            // steps, and any remainder carries over in accumulator.
            world.step(timeStep, 8, 3);
            accumulator -= timeStep;
        }
    }


    private void tickCooldowns() {
        // Each counter stops at zero. Code that finds a counter at zero acts and then sets it
        // again, which makes the value a wait in seconds.
        if (shootCooldown > 0) shootCooldown--;
        if (enemyShootTimer > 0) enemyShootTimer--;
        if (enemySpawnCooldown > 0) enemySpawnCooldown--;
        if (bombSpawnCooldown > 0) bombSpawnCooldown--;
        if (timeLeft > 0) timeLeft--;
    }


    /**
     * Only describes a dynamic body at (x, y); world.createBody builds it from this description.
     */
    private BodyDef createBody(float x, float y) {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        def.position.set(x, y);
        return def;
    }


    private FixtureDef createFixtureDef(float radius, float density, float friction, float restitution) {
        FixtureDef fixDef = new FixtureDef();
        fixDef.density = density;
        fixDef.friction = friction;
        fixDef.restitution = restitution;

        Shape circle = new CircleShape();
        circle.setRadius(radius);
        fixDef.shape = circle;

        return fixDef;
    }


    /**
     * Example: lives drops from 3 to 2, so hearts2.png replaces the old texture, which is disposed
     * first, and heartsShown becomes 2. Later frames at 2 return early.
     */
    public void updateHearts() {
        // The image is reloaded only when lives changes.
        if (lives == heartsShown) {
            return;
        }
        if (lives == 2) {
            heartSprite.dispose();
            heartSprite = new Texture("hearts2.png");
        } else if (lives == 1) {
            heartSprite.dispose();
            heartSprite = new Texture("hearts1.png");
        } else if (lives <= 0) {
            // Zero or fewer lives ends the level; the next render call releases resources and
            // shows the game-over screen.
            levelOver = true;
        }
        // Recording the shown value stops the same image being reloaded every frame.
        heartsShown = lives;
    }


    public void movePlayer() {
        // With no touch the hand stops, because its velocity is set every frame rather than
        // decaying.
        if (!Gdx.input.isTouched()) {
            player.setLinearVelocity(new Vector2(0, 0));
        } else {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // unproject turns screen pixels into world units of the 10 by 20 view before the zone
            // tests.
            if (rightZone.contains(touchPoint.x, touchPoint.y))
                player.setLinearVelocity(new Vector2(5, 0));
            else{
            if (leftZone.contains(touchPoint.x, touchPoint.y))
                player.setLinearVelocity(new Vector2(-5, 0));
            else if (fireZone.contains(touchPoint.x, touchPoint.y) && shootCooldown == 0){
                if (!leftZone.contains(touchPoint.x, touchPoint.y) && !rightZone.contains(touchPoint.x, touchPoint.y)){
                    spawnBullet(player.getPosition().x, player.getPosition().y, player.getUserData());
                }
            }
        }
    }
    }


    /**
     * The timer is cancelled first so tickCooldowns cannot run after this point, and the world is
     * disposed, which destroys its bodies.
     */
    public void releaseResources() {
        cooldownTask.cancel();
        sleepMusic.dispose();
        batch.dispose();
        pamSound.dispose();
        font.dispose();
        world.dispose();
        tiledMap.dispose();
        ((OrthogonalTiledMapRenderer) mapRenderer).dispose();
        for (Texture texture : new Texture[] {background, handSprite, bulletSprite, enemySprite, enemyBulletSprite, sixSprite,
                nineSprite, alarmSprite, bedSprite, phoneSprite, heartSprite})
            texture.dispose();
    }


    public void spawnBullet(float x, float y, Object owner) {
        // The bullet starts at the centre of its owner. owner must be the hand or the enemy
        // texture; any other value leaves a body without a fixture.
        Body bullet = world.createBody(createBody(x, y));

        // player bullet settings
        if (owner == handSprite) {
            // Radius 0.25 and density 1 give a mass of about 0.196. An impulse of 5 therefore
            // gives about 25.5 units per second upward, and gravity scale 0 keeps it straight.
            bullet.createFixture(createFixtureDef(0.5f * 0.5f, 1.0f, 0.0f, 0.0f));
            bullet.setUserData(bulletSprite);
            bullet.setGravityScale(0f);
            bullet.applyLinearImpulse(new Vector2(0, 5), bullet.getWorldCenter(), true);
            // Blocks the next player shot until the next timer tick.
            shootCooldown = 1;

            //enemy bullet settings to hit player
        } else if (owner == enemySprite) {
            bullet.createFixture(createFixtureDef(0.5f * 0.5f, 1.0f, 0.0f, 0.0f));
            bullet.setUserData(enemyBulletSprite);
            bullet.setGravityScale(0f);
            // The same mass gives an impulse of 1 about 5.1 units per second downward.
            bullet.applyLinearImpulse(new Vector2(0, -1), bullet.getWorldCenter(), true);
        }
    }


    public Texture pickRandomItem() {
        // Both bounds are inclusive, so each of the five item textures is equally likely;
        // randomItem keeps the last pick.
        int randomNumber = MathUtils.random(1, 5);
        switch (randomNumber) {
            case 1:
                randomItem = sixSprite;
                break;
            case 2:
                randomItem = nineSprite;
                break;
            case 3:
                randomItem = alarmSprite;
                break;
            case 4:
                randomItem = bedSprite;
                break;
            case 5:
                randomItem = phoneSprite;
                break;
        }
        return randomItem;
    }


    public void removeBodies() {
        // a body queued twice, such as a bullet that hits two enemies at once, is destroyed once
        for (int i = bodiesToRemove.size - 1; i >= 0; i--)
            if (bodiesToRemove.indexOf(bodiesToRemove.get(i), true) < i) bodiesToRemove.removeIndex(i);
        // Destruction happens after world.step, when the world is unlocked, and the list is
        // cleared so nothing is destroyed twice across frames.
        for (Body body : bodiesToRemove) {
            world.destroyBody(body);
        }
        bodiesToRemove.clear();
    }


    public void spawnBomb() {
        // At most four items fall at once. bombCount drops when an item is caught or reaches the
        // ground.
        if (bombCount < 4) {
            Texture bombSprite = pickRandomItem();
            // The integer x from 1 to 9 keeps the 0.5 radius item inside the 10-unit width. It
            // starts at y 19 and falls at a steady bombSpeed, because gravity is off.
            int spawnX = MathUtils.random(1, 9);
            Body bomb = world.createBody(createBody(spawnX, 19));
            bomb.createFixture(createFixtureDef(1.0f * 0.5f, 1.0f, 0.0f, 0.0f));
            bomb.setGravityScale(0f);
            bomb.setUserData(bombSprite);
            bomb.setLinearVelocity(new Vector2(0, -bombSpeed));
            bombCount += 1;
            bombSpawnCooldown = 3;
        }
    }


    public void spawnEnemy() {
        if (enemyCount < 6) {
            // Enemies appear at an integer position with x from 1 to 9 and y from 16 to 19, and at
            // most six exist at once.
            Body enemy = world.createBody(createBody(MathUtils.random(1, 9), MathUtils.random(16, 19)));
            enemy.createFixture(createFixtureDef(1.4f * 0.5f, 1.0f, 0.0f, 0.0f));
            enemy.setGravityScale(0f);
            enemy.setUserData(enemySprite);
            // They start moving right at enemySpeed and only turn when they touch a wall.
            enemy.setLinearVelocity(new Vector2(enemySpeed, 0));
            enemyCount += 1;
            enemySpawnCooldown = 3;
        }
    }

    @Override
    public void render(float delta) {
        // While playing, each frame spawns, draws, reads input, steps physics and then removes
        // bodies, in that order.
        if (!levelOver) {
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            camera.update();

            mapRenderer.setView(camera);
            mapRenderer.render();

            // Spawning enemies
            if (enemySpawnCooldown == 0) {
                spawnEnemy();
            }

            // Enemy shooting the bullet
            if (enemyShootTimer == 0) {
                // Reads the list captured by the last world.getBodies call below; every enemy in
                // it fires, and the next volley comes three seconds later.
                for (Body body : bodies) {
                    if (body.getUserData() == enemySprite) {
                        spawnBullet(body.getPosition().x, body.getPosition().y, body.getUserData());
                    }
                }
                enemyShootTimer = 3;
            }

            // Spawning bombs
            if (bombSpawnCooldown == 0) {
                spawnBomb();
            }

            // Drawing textures & fonts
            batch.begin();
            // The background fills the whole 10 by 20 view.
            batch.draw(background, 0, 0, 10, 20);
            float heartWidth = 3;
            float heartHeight = 1f;
            float heartX = 3.5f;
            // The hearts strip sits in the top unit of the view, 3 units wide and centred at x 5.
            float heartY = 20 - heartHeight;
            batch.draw(heartSprite, heartX, heartY, heartWidth, heartHeight);

            // drawing score on screen
            batch.setProjectionMatrix(hudCamera.combined);
            font.draw(batch, String.valueOf(score), 50, 990);

            // drawing timer on screen
            font.draw(batch, String.valueOf(timeLeft), 400, 990);
            // Restoring the world projection covers the sprites below and also the background and
            // hearts at the start of the next frame.
            batch.setProjectionMatrix(camera.combined);

            // Tilt steering replaces the side touch zones while the accelerometer option is on.
            if (OptionsScreen.accelerometerOn){
                handleTiltControls();
            } else {
                movePlayer();
            }
            // Fills bodies with every body in the world, including the player, which the loop
            // draws again over the hand drawn next.
            world.getBodies(bodies);
            batch.draw(handSprite, player.getPosition().x - playerRadius, player.getPosition().y - playerRadius, 2 * playerRadius, 2 * playerRadius);
            for (Body body : bodies) {
                if (body.getUserData() == "wall" || body.getUserData() == "ground") {
                    continue;
                }
                // Every body that is not a map body has a circle as its first fixture and must
                // have a Texture as its user data, otherwise the cast fails.
                Fixture fixture = body.getFixtureList().get(0);
                float radius = fixture.getShape().getRadius();
                Texture texture = (Texture) body.getUserData();
                // Each body is drawn as a 2r square centred on its position, using the whole
                // texture with no scale or rotation.
                batch.draw(texture, body.getPosition().x - radius, body.getPosition().y - radius, radius, radius, 2 * radius, 2 * radius, 1f, 1f, 1, 0, 0, texture.getWidth(), texture.getHeight(), false, false);
            }
            // Runs inside the batch block so a hearts image swapped here is drawn from the next
            // frame on.
            updateHearts();
            batch.end();
            stepPhysics(Gdx.graphics.getDeltaTime());
            // Runs after stepPhysics, when the world is unlocked and the contact callbacks have
            // queued their bodies.
            removeBodies();
        } else {
            // Resources are freed before the switch because this screen's dispose method does
            // nothing.
            releaseResources();
            game.setScreen(new GameOverScreen(game, score, "level3"));
        }
        // Example: the clock reaches 0 with 3 lives and a score of 3600, so LevelCompleteScreen
        // opens; with 3500 or less, GameOverScreen opens.
        if (!levelOver && timeLeft <= 0) {
            // When the timer runs out with lives left, a score above 3500 completes the level. Any
            // other score leads to the game-over screen.
            if (score > 3500) {
                game.setScreen(new LevelCompleteScreen(game, score,"level3"));
            } else {
                game.setScreen(new GameOverScreen(game, score,"level3"));
            }
            releaseResources();
        }
    }

    @Override
    public void pause() {
        // Music is only touched if the music option is on, matching the constructor, which plays
        // it only then.
        if (OptionsScreen.musicOn){
            sleepMusic.pause();
        }
    }

    @Override
    public void resume() {
        if (OptionsScreen.musicOn){
            sleepMusic.play();
        }
    }

    @Override
    public void hide() {
        // Save the high score when the screen is hidden
        game.saveHighScore(score);
    }


    public void handleTiltControls() {
        if (OptionsScreen.accelerometerOn) {
            // Accelerometer X is negative when the device tilts one way and positive the other
            // way. Readings between -0.5 and 0.5 count as level and stop the hand.
            tilt = Gdx.input.getAccelerometerX();

            if (tilt < -0.5) {
                player.setLinearVelocity(new Vector2(5, 0));
            } else if (tilt > 0.5) {
                player.setLinearVelocity(new Vector2(-5, 0));
            } else {
                player.setLinearVelocity(new Vector2(0, 0));
            }

            // The zone test reads touchPoint before it is updated, so it uses the point stored by
            // the previous unproject.
            if (fireZone.contains(touchPoint.x, touchPoint.y) && shootCooldown == 0 && (Gdx.input.isTouched())) {
                camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                spawnBullet(player.getPosition().x, player.getPosition().y, player.getUserData());
            }
        }
    }

    public void addScore(Body body) {
        int scoreIncrement;

        // Base value: 50 for the 6h or 9h item and 100 for the other three.
        if (body.getUserData() == sixSprite || body.getUserData() == nineSprite) {
            scoreIncrement = digitScore;
        } else {
            scoreIncrement = pointsDefault;
        }

        // Example: six then alarm gives 50 + 35 = 85, then 100 + 70 = 170. Catching alarm again
        // gives 100 - 35 = 65 and resets comboCount to 0.
        if (body.getUserData() == lastCollected) {
            scoreIncrement -= comboBonus;
            comboCount = 0;
        } else if (body.getUserData() != lastCollected) {
            comboCount++;
            scoreIncrement += comboBonus * comboCount;
        }

        score += scoreIncrement;
    }


    // empty methods
    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void dispose() {
    }

}
