/*
 * Runs one timed level of a box2d shooter: a hand body near the bottom moves by touch zones or by
 * tilt and fires bullets upward, enemies spawned near the top move sideways and shoot down, and
 * items fall to be picked up. Each frame render spawns things whose countdowns have reached zero,
 * draws, reads input, steps physics at a fixed rate, then destroys bodies that the contact
 * listener queued. A Timer task lowers those countdowns once per second, and the contact listener
 * changes lives, score and object counts. The level ends when lives reach zero or when the
 * 90-second countdown expires, and at that point the score decides between completion and game
 * over.
 */
package fi.obrebex.KasiBlasteri;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Timer;

/**
 * Bodies are told apart by their user data, which is either one of the Texture fields below or a
 * tag string. Every check compares those references with ==.
 */
public class Level5Screen implements Screen {
  BlasteriGame game;
  com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
  //instance of OrthographicCamera to set up camera for game
  com.badlogic.gdx.graphics.OrthographicCamera camera;

  /**
   * The HUD camera spans 500 by 1000 units, so the font positions in render use those coordinates
   * rather than world units.
   */
  com.badlogic.gdx.graphics.OrthographicCamera hudCamera;

  com.badlogic.gdx.graphics.g2d.BitmapFont font;
  /**
   * Because this field is static, every instance shares one map reference, and each new
   * Level5Screen replaces it.
   */
  public static com.badlogic.gdx.maps.tiled.TiledMap map;

  //instance of OrthogonalTiledMapRenderer to render map
  com.badlogic.gdx.maps.tiled.TiledMapRenderer mapRenderer;
  //instance of World for box2d physics
  private World world;
  //touch zones for moving and shooting
  com.badlogic.gdx.math.Rectangle leftZone, rightZone, shootZone;
  //speeds, object counts and countdown timers
  private int speed = 5, fallSpeed = 5, enemyCount = 0, itemCount = 0, shootCooldown = 0, enemyTimer = 0, spawnTimer = 0, dropTimer = 0, timeLeft = 90;
  /**
   * Box2D does not allow destroying bodies while the world is stepping, so contact callbacks only
   * queue bodies here and removeBodies destroys them after the step.
   */
  com.badlogic.gdx.utils.Array<Body> bodiesToRemove = new com.badlogic.gdx.utils.Array<>();
  /**
   * updateHearts sets this once lives reach zero or below, and the next render then moves to the
   * game over screen.
   */
  boolean levelDone = false;
  private int lives = 3;
  // Number of lives the hearts image currently shows
  private int heartsShown = 3;
  /**
   * Penalties subtract with no floor, so the score can go negative.
   */
  private int score = 0;
  /**
   * This vector is reused, and after camera.unproject it holds world coordinates in the 10 by 20
   * space.
   */
  com.badlogic.gdx.math.Vector3 touchPos;
  private Body playerBody;
  /**
   * These textures double as type tags for bodies. lastItem keeps the latest result of
   * randomItemSprite.
   */
  private Texture backgroundSprite, handSprite, bulletSprite, enemySprite, enemyBulletSprite, movieSprite, controllerSprite, brushSprite, cameraSprite, noteSprite, heartSprite, lastItem;
  /**
   * Holds the texture of the most recently collected item, which addScore uses for the combo. It
   * is null before the first pickup, so the first pickup always counts as a different item.
   */
  Texture lastPickup;
  private com.badlogic.gdx.audio.Music music;
  private com.badlogic.gdx.audio.Sound pamSound;
  /**
   * handRadius is read once from the player fixture and used only for drawing. tilt keeps the last
   * accelerometer X reading.
   */
  private float handRadius, tilt;

  /**
   * comboCount counts consecutive pickups that differ from the one before, and addScore uses it.
   */
  private int hitBonus = 25, damagePenalty = 100, pickupBase = 100, pickupBaseSmall = 50, pickupStep = 35, comboCount = 0;


  /**
   * This task is scheduled once per second in the constructor, so every countdown it lowers is
   * measured in seconds.
   */
  private Timer.Task tickTask = new Timer.Task() {
    @Override
    public void run() {
      tickTimers();
    }
  };

  /**
   * Each counter stops at zero, and zero means its action may run. For example, spawnEnemy sets
   * spawnTimer to 3, so the next enemy appears after three ticks.
   */
  private void tickTimers() {
    if (shootCooldown > 0) shootCooldown--;
    if (enemyTimer > 0) enemyTimer--;
    if (spawnTimer > 0) spawnTimer--;
    if (dropTimer > 0) dropTimer--;
    if (timeLeft > 0) timeLeft--;
  }

  /**
   * Holds frame time that has not yet been used up by fixed physics steps.
   */
  private double accumulator = 0.0d;
  /**
   * Each physics step advances the world by 1/60 of a second.
   */
  private float timeStep = 1/60f;


  public Level5Screen(BlasteriGame game) {
    this.game = game;
    batch = game.getBatch();
    camera = new com.badlogic.gdx.graphics.OrthographicCamera();
    // The world view is 10 by 20 units, and the touch zones and spawn positions below are given in
    // these units.
    camera.setToOrtho(false, 10, 20);
    hudCamera = new com.badlogic.gdx.graphics.OrthographicCamera();
    hudCamera.setToOrtho(false, 500, 1000);
    font = game.createFont(50);

    //Load the tile map using TmxMapLoader
    map = new com.badlogic.gdx.maps.tiled.TmxMapLoader().load("gameMap.tmx");
    mapRenderer = new com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer(map, 1 / 32f); //1/32f = 1 unit /32 pixels)

    // Gravity points down and bodies may sleep. Bullets, items and enemies set their gravity scale
    // to 0, so gravity acts only on the player.
    world = new World(new com.badlogic.gdx.math.Vector2(0, -9.8f), true);

    //Sprite display
    batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
    //buttons for control functions.
    leftZone = new com.badlogic.gdx.math.Rectangle(0, 0, 3, 5);
    // The left and right move zones are the bottom 5 units of the outer 3-unit columns.
    rightZone = new com.badlogic.gdx.math.Rectangle(7, 0, 3, 5);
    // The shoot zone covers the whole view, so any touch outside the two move zones counts as a
    // shot.
    shootZone = new com.badlogic.gdx.math.Rectangle(0, 0, 10, 20);
    touchPos = new com.badlogic.gdx.math.Vector3();

    // The first tick comes after 1 second and then one every second.
    Timer.schedule( tickTask, 1, 1 );

    // The player starts centred horizontally at height 0.5.
    playerBody = world.createBody( createDynamicBody( 5, 0.5f ) );
    backgroundSprite = new Texture("level5/level5background.png");
    handSprite = new Texture("hand.png");
    bulletSprite = new Texture("bullet.png");
    enemySprite = new Texture("level5/level5enemy.png");
    enemyBulletSprite = new Texture("enemybullet.png");
    movieSprite = new Texture("level5/movie.png");
    controllerSprite = new Texture("level5/controller.png");
    brushSprite = new Texture("level5/brush.png");
    cameraSprite = new Texture("level5/camera.png");
    noteSprite = new Texture("level5/note.png");
    // The three-heart image is shown first, and updateHearts swaps it as lives drop.
    heartSprite = new Texture("hearts3.png");

    pamSound = com.badlogic.gdx.Gdx.audio.newSound( com.badlogic.gdx.Gdx.files.internal( "SoundFiles/pam.wav" ) );
    music = com.badlogic.gdx.Gdx.audio.newMusic( com.badlogic.gdx.Gdx.files.internal( "SoundFiles/creative.wav" ) );
    // Music starts only when the option is on, and pause and resume check the same flag.
    if (OptionsScreen.musicOn) {
      music.setVolume(0.3f);
      music.setLooping(true);
      music.play();
    }

    // The player is a circle of radius 0.64 with zero density, friction and restitution.
    playerBody.createFixture( createCircleFixtureDef( 0.64f, 0, 0, 0) );

    handRadius = playerBody.getFixtureList().get(0).getShape().getRadius();

    // The contact listener and the owner check in spawnBullet both recognise the player by this
    // user data.
    playerBody.setUserData( handSprite );

    //normal boundaries
    MapBodyLoader.createStaticBodies(map, 32, world, "Obstacles", "wall");
    // The contact listener compares user data against the same "ground" and "wall" strings passed
    // here.
    MapBodyLoader.createStaticBodies(map, 32, world, "Ground", "ground");


    // render fills this array with world.getBodies after the enemy-fire loop, so enemy shots
    // always iterate the list from the previous frame.
    bodies = new com.badlogic.gdx.utils.Array<>();
    // Box2D calls beginContact during world.step, and fixture A and B may come in either order.
    // Each check below states which order it accepts.
    world.setContactListener(new com.badlogic.gdx.physics.box2d.ContactListener() {
      @Override
      public void beginContact( Contact contact ) {
        Body a = contact.getFixtureA().getBody();
        Body b = contact.getFixtureB().getBody();
        //enemy turns around when bouncing from the wall
        if (b.getUserData() == enemySprite && a.getUserData() == "wall") {
          //check which way the enemy is moving and make it turn around
          if(b.getLinearVelocityFromWorldPoint(b.getWorldCenter()).x < 0) {
            // An enemy moving left is sent right, and one moving right is sent left, each with a
            // downward component of 1. For example, a velocity of (-5, y) becomes (5, -1). An
            // enemy with zero x velocity is left as it is.
            b.setLinearVelocity(speed, -1);
          } else if (b.getLinearVelocityFromWorldPoint(b.getWorldCenter()).x > 0) {
            b.setLinearVelocity(-speed, -1);
          }
        }
        // When the hand touches an enemy, the enemy is removed, the player loses a life and 100
        // points, and the enemy slot is freed for spawnEnemy.
        if (a.getUserData() == handSprite && b.getUserData() == enemySprite) {
          bodiesToRemove.add(contact.getFixtureB().getBody());
          lives--;
          score = score - damagePenalty;
          enemyCount--;
        } else if (b.getUserData() == handSprite && a.getUserData() == enemySprite) {
          bodiesToRemove.add(contact.getFixtureA().getBody());
          lives--;
          score = score - damagePenalty;
          enemyCount--;
        }


        // This handles a player bullet hitting a wall only when the bullet is fixture B and the
        // wall is fixture A.
        if(b.getUserData() == bulletSprite && a.getUserData() == "wall") {
          pamSound.play( 0.2f );
          bodiesToRemove.add( contact.getFixtureB().getBody() );
        }

        //enemy hit by the bullet
        if (a.getUserData() == bulletSprite && b.getUserData() == enemySprite || a.getUserData() == enemySprite && b.getUserData() == bulletSprite) {
          pamSound.play( 0.5f );
          bodiesToRemove.add( contact.getFixtureA().getBody() );
          bodiesToRemove.add( contact.getFixtureB().getBody() );
          score = score + hitBonus;
          enemyCount--;
        }

        // An enemy bullet reaching the ground is removed only when it is fixture B and the ground
        // is fixture A.
        if (b.getUserData() == enemyBulletSprite && a.getUserData() == "ground") {
          pamSound.play( 0.5f );
          bodiesToRemove.add( contact.getFixtureB().getBody() );
        }

        if(b.getUserData() == enemyBulletSprite && a.getUserData() == handSprite || a.getUserData() == enemyBulletSprite && b.getUserData() == handSprite) {
          // only the enemy bullet is removed, never the hand
          bodiesToRemove.add( b.getUserData() == enemyBulletSprite ? b : a );
          // Each enemy bullet that hits the hand costs 100 points and a life.
          score = score - damagePenalty;
          lives--;
        }

        // addScore runs before lastPickup is updated, so it compares the new item with the
        // previous pickup.
        if (a.getUserData() == handSprite &&
                (b.getUserData() == movieSprite || b.getUserData() == controllerSprite || b.getUserData() == brushSprite || b.getUserData() == cameraSprite || b.getUserData() == noteSprite)) {
          bodiesToRemove.add( contact.getFixtureB().getBody() );
          itemCount--;
          addScore( contact.getFixtureB().getBody() );
          lastPickup = (Texture) b.getUserData();
        } else if(b.getUserData() == handSprite &&
                (a.getUserData() == movieSprite || a.getUserData() == controllerSprite || a.getUserData() == brushSprite || a.getUserData() == cameraSprite || a.getUserData() == noteSprite)) {
          bodiesToRemove.add( contact.getFixtureA().getBody() );
          itemCount--;
          addScore( contact.getFixtureA().getBody() );
          lastPickup = (Texture) a.getUserData();
        }

        // Items that reach the ground are removed and free an item slot, but they give no score.
        if (a.getUserData() == "ground" &&
                (b.getUserData() == movieSprite || b.getUserData() == controllerSprite || b.getUserData() == brushSprite || b.getUserData() == cameraSprite || b.getUserData() == noteSprite)) {
          bodiesToRemove.add( contact.getFixtureB().getBody() );
          itemCount--;
        }

        // An enemy reaching the ground costs 100 points but no life.
        if (a.getUserData() == "ground" && b.getUserData() == enemySprite) {
          bodiesToRemove.add( contact.getFixtureB().getBody() );
          enemyCount--;
          score = score - damagePenalty;
        }
      }

      @Override
      public void endContact( Contact contact ) {

      }

      @Override
      public void postSolve( Contact contact, ContactImpulse contactImpulse ) {

      }
      // Box2D calls preSolve on each step while fixtures touch. setEnabled(false) turns off the
      // collision response for that step only, so the bodies pass through each other, and
      // beginContact still fires for the pair.
      @Override
      public void preSolve( Contact contact, Manifold manifold ) {
        Body a = contact.getFixtureA().getBody();
        Body b = contact.getFixtureB().getBody();

        //items pass through enemy
        if ((a.getUserData() == movieSprite || a.getUserData() == controllerSprite || a.getUserData() == brushSprite || a.getUserData() == cameraSprite || a.getUserData() == noteSprite) && b.getUserData() == enemySprite
                || (b.getUserData() == movieSprite || b.getUserData() == controllerSprite || b.getUserData() == brushSprite || b.getUserData() == cameraSprite || b.getUserData() == noteSprite) && a.getUserData() == enemySprite) {
          contact.setEnabled( false );
        }
        //items pass through bullet
        if (( a.getUserData() == movieSprite || a.getUserData() == controllerSprite || a.getUserData() == brushSprite || a.getUserData() == cameraSprite || a.getUserData() == noteSprite) && b.getUserData() == bulletSprite
                || ((b.getUserData() == movieSprite || b.getUserData() == controllerSprite || b.getUserData() == brushSprite || b.getUserData() == cameraSprite || b.getUserData() == noteSprite) && a.getUserData() == bulletSprite)) {
          contact.setEnabled( false );
        }
        //items pass through enemy bullet
        if ((a.getUserData() == movieSprite || a.getUserData() == controllerSprite || a.getUserData() == brushSprite || a.getUserData() == cameraSprite || a.getUserData() == noteSprite) && b.getUserData() == enemyBulletSprite
                || ((b.getUserData() == movieSprite || b.getUserData() == controllerSprite || b.getUserData() == brushSprite || b.getUserData() == cameraSprite || b.getUserData() == noteSprite) && a.getUserData() == enemyBulletSprite)) {
          contact.setEnabled( false );
        }
        //player bullets pass through each other
        if (a.getUserData() == bulletSprite && b.getUserData() == bulletSprite) {
          contact.setEnabled( false );
        }
        //enemy bullets pass through each other
        if (a.getUserData() == enemyBulletSprite && b.getUserData() == enemyBulletSprite) {
          contact.setEnabled( false );
        }
        //player bullets pass through enemy bullets
        if (a.getUserData() == bulletSprite && b.getUserData() == enemyBulletSprite || b.getUserData() == bulletSprite && a.getUserData() == enemyBulletSprite) {
          contact.setEnabled( false );
        }
        //enemy bullets pass through enemies
        if (a.getUserData() == enemySprite && b.getUserData() == enemyBulletSprite || b.getUserData() == enemySprite && a.getUserData() == enemyBulletSprite) {
          contact.setEnabled( false );
        }
        //enemies pass through each other
        if (a.getUserData() == enemySprite && b.getUserData() == enemySprite) {
          contact.setEnabled( false );
        }
      }
    } );

  }

  /**
   * Returns only a definition, and world.createBody turns it into a body at (x, y).
   */
  private com.badlogic.gdx.physics.box2d.BodyDef createDynamicBody( float x, float y ) {
    com.badlogic.gdx.physics.box2d.BodyDef bodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
    bodyDef.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody;
    bodyDef.position.set( x, y );
    return bodyDef;
  }

  /**
   * Every dynamic body gets a circle from this method: the player 0.64, bullets 0.25, items 0.5
   * and enemies 0.7.
   */
  private com.badlogic.gdx.physics.box2d.FixtureDef createCircleFixtureDef( float radius, float density, float friction, float restitution ) {
    com.badlogic.gdx.physics.box2d.FixtureDef fDef = new com.badlogic.gdx.physics.box2d.FixtureDef();
    fDef.density = density;
    fDef.friction = friction;
    fDef.restitution = restitution;
    CircleShape shape = new CircleShape();
    shape.setRadius( radius );
    fDef.shape = shape;
    return fDef;
  }

  /**
   * render calls this each frame. The texture changes only when lives differs from heartsShown.
   * For example, going from 3 to 2 disposes the current image and loads the two-heart one. A jump
   * from 3 to 1 goes straight to the one-heart image. At zero or below, only levelDone is set.
   */
  public void updateHearts() {
    // the image is reloaded only when lives changes
    if (lives == heartsShown)
      return;
    if (lives == 2) {
      heartSprite.dispose();
      heartSprite = new Texture("hearts2.png");
    } else if (lives == 1) {
      heartSprite.dispose();
      heartSprite = new Texture("hearts1.png");
    } else if (lives <= 0)
      levelDone = true;
    heartsShown = lives;
  }

  /**
   * After unprojecting, the right zone is tested first, then the left zone, then the shoot zone.
   * Setting the velocity to (x, 0) also overwrites any vertical velocity of the hand.
   */
  public void handleInput() {
    //touch controls
    if (com.badlogic.gdx.Gdx.input.isTouched()) { //true while the screen is touched
      camera.unproject( touchPos.set( com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0 ) );
      if (rightZone.contains( touchPos.x, touchPos.y )) {
        playerBody.setLinearVelocity( new com.badlogic.gdx.math.Vector2( 5, 0 ) );
      } else if (leftZone.contains( touchPos.x, touchPos.y )) {
        playerBody.setLinearVelocity( new com.badlogic.gdx.math.Vector2( -5, 0 ) );
      } else if (shootZone.contains( touchPos.x, touchPos.y )) {
        // spawnBullet sets the cooldown to 1, so after a shot firing is blocked until the next
        // one-second tick, which gives at most one shot per tick.
        if (shootCooldown == 0) { //changing the value increases/decreases fire rate
          if (!leftZone.contains( touchPos.x, touchPos.y ) && !rightZone.contains( touchPos.x, touchPos.y )) {
            spawnBullet(playerBody.getPosition().x, playerBody.getPosition().y, playerBody.getUserData());
          }
        }
      }
    } else {
      playerBody.setLinearVelocity( new com.badlogic.gdx.math.Vector2( 0, 0 ) ); //if the touch is released then the hand stops moving
    }
  }

  /**
   * The tick task is cancelled first so the countdowns stop, and then every resource this screen
   * created is released. render calls this on both exit paths.
   */
  public void disposeAll() {
    tickTask.cancel();
    music.dispose();
    batch.dispose();
    pamSound.dispose();
    font.dispose();
    world.dispose();
    map.dispose();
    ((com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer) mapRenderer).dispose();
    for (Texture texture : new Texture[] {backgroundSprite, handSprite, bulletSprite, enemySprite, enemyBulletSprite, movieSprite,
            controllerSprite, brushSprite, cameraSprite, noteSprite, heartSprite})
      texture.dispose();
  }

  /**
   * The owner decides the kind of bullet. Both kinds are 0.25-radius circles with density 1, so
   * their mass is about 0.196. An impulse of 5 therefore sends a player bullet up at about 25.5
   * units per second, and an impulse of 1 sends an enemy bullet down at about 5.1 units per
   * second.
   */
  public void spawnBullet( float x, float y, Object owner ) {
    Body bullet = world.createBody( createDynamicBody( x, y ) );
    if (owner == handSprite) {
      bullet.createFixture( createCircleFixtureDef( 0.25f, 1, 0, 0 ) );
      bullet.setUserData( bulletSprite );
      bullet.setGravityScale( 0 );
      bullet.applyLinearImpulse( new com.badlogic.gdx.math.Vector2( 0, 5 ), bullet.getWorldCenter(), true );
      shootCooldown = 1;
    } else if(owner == enemySprite) {
      bullet.createFixture( createCircleFixtureDef( 0.25f, 1, 0, 0 ) );
      bullet.setUserData( enemyBulletSprite );
      bullet.setGravityScale( 0 );
      bullet.applyLinearImpulse( new com.badlogic.gdx.math.Vector2( 0, -1 ), bullet.getWorldCenter(), true );
    }
  }

  /**
   * MathUtils.random(1, 5) includes both ends, so each of the five item textures has an equal
   * chance.
   */
  public Texture randomItemSprite() {
    int currentRandom = com.badlogic.gdx.math.MathUtils.random( 1, 5);
    if (currentRandom == 1) {
      lastItem = movieSprite;
    } else if (currentRandom == 2) {
      lastItem = controllerSprite;
    } else if (currentRandom == 3) {
      lastItem = brushSprite;
    } else if (currentRandom == 4) {
      lastItem = cameraSprite;
    } else if (currentRandom == 5) {
      lastItem = noteSprite;
    }
    return lastItem;
  }

  com.badlogic.gdx.utils.Array<Body> bodies;

  /**
   * render calls this after stepWorld, outside the physics step.
   */
  public void removeBodies() {
    // a body queued twice, such as a bullet that hits two enemies at once, is destroyed once
    for (int i = bodiesToRemove.size - 1; i >= 0; i--)
      if (bodiesToRemove.indexOf(bodiesToRemove.get(i), true) < i) bodiesToRemove.removeIndex(i);
    //remove bodies marked for removal
    for (Body body : bodiesToRemove) {
      world.destroyBody( body );
    }
    bodiesToRemove.clear(); //clear the list for the next frame
  }

  /**
   * At most four items exist at once. Each falls from height 19 at a whole-number x between 1 and
   * 9, at a constant 5 units per second because gravity is off. At the cap, dropTimer stays at
   * zero, so a spawn is tried every frame until a slot frees.
   */
  public void spawnItem() {
    if (itemCount < 4) {
      Texture currentSprite = randomItemSprite();
      int x = com.badlogic.gdx.math.MathUtils.random( 1, 9 );
      Body body = world.createBody( createDynamicBody( x, 19 ) );
      body.createFixture( createCircleFixtureDef( 0.5f, 1, 0, 0 ) );
      body.setGravityScale( 0 );
      body.setUserData( currentSprite );
      body.setLinearVelocity( new com.badlogic.gdx.math.Vector2( 0, -fallSpeed ) );
      itemCount++;
      dropTimer = 2;
    }
  }

  /**
   * At most six enemies exist at once. Each starts at a random whole-number position, x from 1 to
   * 9 and y from 16 to 19, moving right at speed. A new one may appear three ticks later.
   */
  public void spawnEnemy() {
    if  (enemyCount < 6) {
      Body body = world.createBody(createDynamicBody(com.badlogic.gdx.math.MathUtils.random(1, 9), com.badlogic.gdx.math.MathUtils.random(16,19)));
      body.createFixture(createCircleFixtureDef(0.7f, 1, 0, 0));
      body.setGravityScale(0);
      body.setUserData(enemySprite);
      body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(speed, 0));
      enemyCount++;
      spawnTimer = 3;
    }
  }


  @Override
  public void render(float delta) {
    if (!levelDone) {

      com.badlogic.gdx.Gdx.gl.glClearColor( 0, 0, 0, 1 );
      com.badlogic.gdx.Gdx.gl.glClear( com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT ); //clear the color buffer
      camera.update();
      mapRenderer.setView( camera );
      mapRenderer.render();

      // Spawning happens before drawing and stepping, so new bodies are first drawn on the frame
      // after they appear in the list.
      if (spawnTimer == 0) {
       spawnEnemy();
      }

      //bullets from the enemies
      if (enemyTimer == 0) {
        // Every enemy in the list fires at the same moment, and then the volley waits two ticks.
        for (Body body : bodies ) {
          if (body.getUserData() == enemySprite) {
            spawnBullet(body.getPosition().x, body.getPosition().y, body.getUserData());
          }
        }
        enemyTimer = 2;
      }

      //falling items.
      if (dropTimer == 0) {
        spawnItem();
      }



      batch.begin();
      batch.draw( backgroundSprite, 0, 0, 10, 20 );
      batch.draw( heartSprite, 3.5f, 19, 3, 1 );

      // The score and the remaining time are drawn in HUD units, and then the batch switches back
      // to world units for the bodies.
      batch.setProjectionMatrix( hudCamera.combined);

      font.draw(batch, String.valueOf(score), 50, 990);
      font.draw(batch, String.valueOf(timeLeft), 400, 990);

      batch.setProjectionMatrix( camera.combined );

      // With tilt enabled, handleTilt replaces touch movement completely.
      if (OptionsScreen.accelerometerOn) {
        handleTilt();
      } else {
        handleInput();
      }

      //draw each object with their corresponding sprite
      world.getBodies( bodies );
      batch.draw( handSprite, playerBody.getPosition().x - handRadius,
              playerBody.getPosition().y - handRadius, handRadius * 2, handRadius * 2 );

      // The ground and wall tags are skipped. Every other body is expected to carry a Texture and
      // a circle fixture, which sets its drawn size.
      for (Body body : bodies) {
        if (body.getUserData() != "ground" && body.getUserData() !="wall") {
          float radius = body.getFixtureList().get(0).getShape().getRadius();
          Texture currentSprite = (Texture) body.getUserData();
          batch.draw(currentSprite, body.getPosition().x - radius, body.getPosition().y - radius,
                  //origin location,                         scale,  rotation
                  radius, radius, radius * 2, radius * 2, 1, 1, 1,
                  0, 0, currentSprite.getWidth(), currentSprite.getHeight(), false, false);
        }
      }

    updateHearts();

      batch.end();

      // Physics steps after drawing, and queued bodies are destroyed only after the step finishes.
      stepWorld(com.badlogic.gdx.Gdx.graphics.getDeltaTime());

      removeBodies();

  } else { //lives hit 0 -> level over

    // updateHearts set levelDone because the player has no lives left.
    disposeAll();
    game.setScreen(new GameOverScreen(game, score, "level5"));
  }
    // When time runs out with lives left, the level counts as complete only if the score is above 3500.
    if(!levelDone && timeLeft<=0) {
      if (score > 3500) {
        game.setScreen(new LevelCompleteScreen(game, score, "level5"));
      } else {

        game.setScreen(new GameOverScreen(game, score, "level5"));
      }
      // The new screen is set before resources are released on this path, while the game-over
      // branch above releases them first.
      disposeAll();
    }
  } //render end


  @Override
  public void resize( int width, int height ) {

  }

  @Override
  public void show() {

  }

  /**
   * The same musicOn flag that started the music decides whether it is paused.
   */
  @Override
  public void pause() {
    if (OptionsScreen.musicOn) {
      music.pause();
    }
  }

  @Override
  public void resume() {
    if (OptionsScreen.musicOn) {
      music.play();
    }
  }

  @Override
  public void hide() {
    // The high score is saved whenever this screen is hidden, on every exit path.
    game.saveHighScore(score);
  }

  /**
   * Frame time is capped at 0.25 seconds and used up in whole 1/60-second steps, each with 8
   * velocity and 3 position iterations. For example, a delta of 0.02 gives one step and carries
   * about 0.0033 into the next frame.
   */
  private void stepWorld(float delta) {
    if(delta > 0.25f){
      delta = 0.25f;
    }

    accumulator += delta;

    while(accumulator >= timeStep) {
      world.step(timeStep, 8, 3);
      accumulator -= timeStep;
    }
  }

  /**
   * The hand moves right when the accelerometer X reading is below -0.5 and left when it is above
   * 0.5, and it stands still in the band between. The shoot test reads touchPos as left by the
   * previous unproject, and touchPos is refreshed only once the test passes.
   */
  public void handleTilt() {
   if (OptionsScreen.accelerometerOn) {
     tilt = com.badlogic.gdx.Gdx.input.getAccelerometerX();
     if (tilt < -0.5) {
       //right
       playerBody.setLinearVelocity( new com.badlogic.gdx.math.Vector2( 5, 0 ) );
     } else if (tilt > 0.5) {
       //left
       playerBody.setLinearVelocity( new com.badlogic.gdx.math.Vector2( -5, 0 ) );
     } else {
       //level, the hand stands still
       playerBody.setLinearVelocity( new com.badlogic.gdx.math.Vector2( 0, 0 ) );
     }
     if (shootZone.contains( touchPos.x, touchPos.y ) && shootCooldown == 0) {
       if (com.badlogic.gdx.Gdx.input.isTouched()) {
         camera.unproject( touchPos.set( com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0 ) );
         spawnBullet( playerBody.getPosition().x, playerBody.getPosition().y, playerBody.getUserData() );
       }
     }
   }
  }

  /**
   * Movie and controller are worth 50 points, and the other items 100. Picking up the same item as
   * last time resets the combo and takes 35 off its value. A different item raises the combo and
   * adds combo × 35. For example, brush then note scores 135 then 170, and a second note scores
   * 65.
   */
  public void addScore( Body item ) {
    int tmpScore;
    if (item.getUserData() == movieSprite || item.getUserData() == controllerSprite) {
      tmpScore = pickupBaseSmall;
    } else {
      tmpScore = pickupBase;
    }

  if (item.getUserData() == lastPickup) {
    comboCount = 0;
    tmpScore = tmpScore - pickupStep;
  } else if (item.getUserData() != lastPickup){
      comboCount++;
    tmpScore = tmpScore + comboCount*pickupStep;
  }
    score += tmpScore;
  }

  /**
   * Resources are released in disposeAll rather than here.
   */
  @Override
  public void dispose() {
  }
}
