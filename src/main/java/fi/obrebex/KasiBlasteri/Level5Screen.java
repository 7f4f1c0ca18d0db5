package fi.obrebex.KasiBlasteri;

import a.a.a.n;
import a.a.a.s.m;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.c0;

public class Level5Screen implements n {
  BlasteriGame game;
  com.badlogic.gdx.graphics.g2d.f batch;
  //instance of OrthographicCamera to set up camera for game
  a.a.a.s.j camera;

  a.a.a.s.j hudCamera;

  com.badlogic.gdx.graphics.g2d.b font;
  public static a.a.a.t.k.b map;

  //instance of OrthogonalTiledMapRenderer to render map
  a.a.a.t.k.d mapRenderer;
  //instance of World for box2d physics
  private World world;
  //touch zones for moving and shooting
  com.badlogic.gdx.math.h leftZone, rightZone, shootZone;
  //speeds, object counts and countdown timers
  private int speed = 5, fallSpeed = 5, enemyCount = 0, itemCount = 0, shootCooldown = 0, enemyTimer = 0, spawnTimer = 0, dropTimer = 0, timeLeft = 90;
  com.badlogic.gdx.utils.a_2<Body> bodiesToRemove = new com.badlogic.gdx.utils.a_2<>();
  boolean levelDone = false;
  private int lives = 3;
  private int score = 0;
  com.badlogic.gdx.math.j touchPos;
  private Body playerBody;
  private m backgroundSprite, handSprite, bulletSprite, enemySprite, enemyBulletSprite, movieSprite, controllerSprite, brushSprite, cameraSprite, noteSprite, heartSprite, lastItem;
  m lastPickup;
  private a.a.a.p.a_2 music;
  private float handRadius, tilt;

  private int hitBonus = 25, damagePenalty = 100, pickupBase = 100, pickupBaseSmall = 50, pickupStep = 35, comboCount = 0;


  private c0.a_2 tickTask = new c0.a_2() {
    @Override
    public void run() {
      tickTimers();
    }
  };

  /**
   * Each counter stops at zero and never goes negative, because the spawn and shoot checks test
   * for exactly 0.
   */
  private void tickTimers() {
    if (shootCooldown > 0) shootCooldown--;
    if (enemyTimer > 0) enemyTimer--;
    if (spawnTimer > 0) spawnTimer--;
    if (dropTimer > 0) dropTimer--;
    if (timeLeft > 0) timeLeft--;
  }

  /**
   * Physics advances in fixed 1/60 steps, whatever the frame rate.
   */
  private double accumulator = 0.0d;
  private float timeStep = 1/60f;


  public Level5Screen(BlasteriGame game) {
    this.game = game;
    batch = game.getBatch();
    camera = new a.a.a.s.j();
    camera.c(false, 10, 20);
    hudCamera = new a.a.a.s.j();
    hudCamera.c(false, 500, 1000);
    font = game.createFont(50);

    //Load the tile map using TmxMapLoader
    map = new a.a.a.t.k.i().y("gameMap.tmx");
    // One map unit is one 32-pixel tile, the same scale that is passed to createStaticBodies
    // below.
    mapRenderer = new a.a.a.t.k.k.b(map, 1 / 32f); //1/32f = 1 unit /32 pixels)

    world = new World(new com.badlogic.gdx.math.i(0, -9.8f), true);

    //Sprite display
    batch = new com.badlogic.gdx.graphics.g2d.f();
    //buttons for control functions.
    leftZone = new com.badlogic.gdx.math.h(0, 0, 3, 5);
    rightZone = new com.badlogic.gdx.math.h(7, 0, 3, 5);
    // The shoot zone covers the whole screen, so the left and right zones must be tested before
    // it.
    shootZone = new com.badlogic.gdx.math.h(0, 0, 10, 20);
    touchPos = new com.badlogic.gdx.math.j();

    c0.c( tickTask, 1, 1 );

    playerBody = world.e( createDynamicBody( 5, 0.5f ) );
    backgroundSprite = new m("level5/level5background.png");
    handSprite = new m("hand.png");
    bulletSprite = new m("bullet.png");
    enemySprite = new m("level5/level5enemy.png");
    enemyBulletSprite = new m("enemybullet.png");
    movieSprite = new m("level5/movie.png");
    controllerSprite = new m("level5/controller.png");
    brushSprite = new m("level5/brush.png");
    cameraSprite = new m("level5/camera.png");
    noteSprite = new m("level5/note.png");
    heartSprite = new m("hearts3.png");

    a.a.a.p.b b2dSound = a.a.a.g.c.e( a.a.a.g.e.b( "SoundFiles/pam.wav" ) );
    music = a.a.a.g.c.j( a.a.a.g.e.b( "SoundFiles/creative.wav" ) );

    playerBody.b( createCircleFixtureDef( 0.64f, 0, 0, 0) );

    // The radius is read back from the fixture so the drawn hand always matches its collision
    // circle (0.64 gives 1.28 units across).
    handRadius = ((CircleShape) (playerBody.d().i(0).c())).b();

    playerBody.n( handSprite );

    //normal boundaries
    MapBodyLoader.createStaticBodies(map, 32, world, "Obstacles", "wall");
    MapBodyLoader.createStaticBodies(map, 32, world, "Ground", "ground");


    bodies = new com.badlogic.gdx.utils.a_2<>();
    world.C(new com.badlogic.gdx.physics.box2d.c() {
      @Override
      public void b( Contact contact ) {
        Body a = contact.a().a();
        Body b = contact.b().a();
        //enemy turns around when bouncing from the wall
        if (b.h() == enemySprite && a.h() == "wall") {
          //check which way the enemy is moving and make it turn around
          if(b.f(b.i()).a < 0) {
            b.l(speed, -1);
          } else if (b.f(b.i()).a > 0) {
            b.l(-speed, -1);
          }
        }
        if (a.h() == handSprite && b.h() == enemySprite) {
          bodiesToRemove.a(contact.b().a());
          lives--;
          score = score - damagePenalty;
        } else if (b.h() == handSprite && a.h() == enemySprite) {
          bodiesToRemove.a(contact.a().a());
          lives--;
          score = score - damagePenalty;
        }


        if(b.h() == bulletSprite && a.h() == "wall") {
          b2dSound.s( 0.2f );
          bodiesToRemove.a( contact.b().a() );
        }

        //enemy hit by the bullet
        if (a.h() == bulletSprite && b.h() == enemySprite || a.h() == enemySprite && b.h() == bulletSprite) {
          b2dSound.s( 0.5f );
          bodiesToRemove.a( contact.a().a() );
          bodiesToRemove.a( contact.b().a() );
          score = score + hitBonus;
          enemyCount--;
        }

        if (b.h() == enemyBulletSprite && a.h() == "ground") {
          b2dSound.s( 0.5f );
          bodiesToRemove.a( contact.b().a() );
        }

        if(b.h() == enemyBulletSprite && a.h() == handSprite || a.h() == enemyBulletSprite && b.h() == handSprite) {
          bodiesToRemove.a( contact.b().a() );
          score = score - damagePenalty;
          lives--;
        }

        if (a.h() == handSprite &&
                (b.h() == movieSprite || b.h() == controllerSprite || b.h() == brushSprite || b.h() == cameraSprite || b.h() == noteSprite)) {
          bodiesToRemove.a( contact.b().a() );
          itemCount--;
          // lastPickup must be updated only after addScore, so the combo compares the new item
          // against the previous pickup.
          addScore( contact.b().a() );
          lastPickup = (m) b.h();
        } else if(b.h() == handSprite &&
                (a.h() == movieSprite || a.h() == controllerSprite || a.h() == brushSprite || a.h() == cameraSprite || a.h() == noteSprite)) {
          bodiesToRemove.a( contact.a().a() );
          itemCount--;
          addScore( contact.a().a() );
          lastPickup = (m) a.h();
        }

        if (a.h() == "ground" &&
                (b.h() == movieSprite || b.h() == controllerSprite || b.h() == brushSprite || b.h() == cameraSprite || b.h() == noteSprite)) {
          // Items that reach the ground are removed without a score change, but the count still
          // drops so more can spawn.
          bodiesToRemove.a( contact.b().a() );
          itemCount--;
        }

        // An enemy that reaches the ground costs the same penalty as touching the hand.
        if (a.h() == "ground" && b.h() == enemySprite) {
          bodiesToRemove.a( contact.b().a() );
          enemyCount--;
          score = score - damagePenalty;
        }
      }

      @Override
      public void c( Contact contact ) {

      }

      @Override
      public void a( Contact contact, ContactImpulse contactImpulse ) {

      }
      @Override
      public void d( Contact contact, Manifold manifold ) {
        Body a = contact.a().a();
        Body b = contact.b().a();

        //items pass through enemy
        if ((a.h() == movieSprite || a.h() == controllerSprite || a.h() == brushSprite || a.h() == cameraSprite || a.h() == noteSprite) && b.h() == enemySprite
                || (b.h() == movieSprite || b.h() == controllerSprite || b.h() == brushSprite || b.h() == cameraSprite || b.h() == noteSprite) && a.h() == enemySprite) {
          contact.c( false );
        }
        //items pass through bullet
        if (( a.h() == movieSprite || a.h() == controllerSprite || a.h() == brushSprite || a.h() == cameraSprite || a.h() == noteSprite) && b.h() == bulletSprite
                || ((b.h() == movieSprite || b.h() == controllerSprite || b.h() == brushSprite || b.h() == cameraSprite || b.h() == noteSprite) && a.h() == bulletSprite)) {
          contact.c( false );
        }
        //items pass through enemy bullet
        if ((a.h() == movieSprite || a.h() == controllerSprite || a.h() == brushSprite || a.h() == cameraSprite || a.h() == noteSprite) && b.h() == enemyBulletSprite
                || ((b.h() == movieSprite || b.h() == controllerSprite || b.h() == brushSprite || b.h() == cameraSprite || b.h() == noteSprite) && a.h() == enemyBulletSprite)) {
          contact.c( false );
        }
        //player bullets pass through each other
        if (a.h() == bulletSprite && b.h() == bulletSprite) {
          contact.c( false );
        }
        //enemy bullets pass through each other
        if (a.h() == enemyBulletSprite && b.h() == enemyBulletSprite) {
          contact.c( false );
        }
        //player bullets pass through enemy bullets
        if (a.h() == bulletSprite && b.h() == enemyBulletSprite || b.h() == bulletSprite && a.h() == enemyBulletSprite) {
          contact.c( false );
        }
        //enemy bullets pass through enemies
        if (a.h() == enemySprite && b.h() == enemyBulletSprite || b.h() == enemySprite && a.h() == enemyBulletSprite) {
          contact.c( false );
        }
        //enemies pass through each other
        if (a.h() == enemySprite && b.h() == enemySprite) {
          contact.c( false );
        }
      }
    } );

  }

  private com.badlogic.gdx.physics.box2d.a_2 createDynamicBody( float x, float y ) {
    com.badlogic.gdx.physics.box2d.a_2 bodyDef = new com.badlogic.gdx.physics.box2d.a_2();
    bodyDef.a = com.badlogic.gdx.physics.box2d.a_2.a_3.DynamicBody;
    bodyDef.b.a( x, y );
    return bodyDef;
  }

  private com.badlogic.gdx.physics.box2d.e createCircleFixtureDef( float radius, float density, float resitution, float friction ) {
    com.badlogic.gdx.physics.box2d.e fDef = new com.badlogic.gdx.physics.box2d.e();
    fDef.d = density;
    fDef.c = resitution;
    fDef.b = friction;
    CircleShape shape = new CircleShape();
    shape.c( radius );
    fDef.a = shape;
    return fDef;
  }

  /**
   * When lives reach 0, levelDone is set, so the next frame takes the game-over branch instead of
   * drawing.
   */
  public void updateHearts() {
    if (lives == 2)
      heartSprite = new m("hearts2.png");
    else if (lives == 1)
      heartSprite = new m("hearts1.png");
    else if (lives == 0)
      levelDone = true;
  }

  public void handleInput() {
    //touch controls
    if (a.a.a.g.d.a()) { //true while the screen is touched
      camera.a( touchPos.j( a.a.a.g.d.g(), a.a.a.g.d.i(), 0 ) );
      if (rightZone.a( touchPos.a, touchPos.b )) {
        playerBody.m( new com.badlogic.gdx.math.i( 5, 0 ) );
      } else if (leftZone.a( touchPos.a, touchPos.b )) {
        playerBody.m( new com.badlogic.gdx.math.i( -5, 0 ) );
      } else if (shootZone.a( touchPos.a, touchPos.b )) {
        // Only player shots set the cooldown, to 1. It is cleared again by tickTimers.
        if (shootCooldown == 0) { //changing the value increases/decreases fire rate
          if (!leftZone.a( touchPos.a, touchPos.b ) && !rightZone.a( touchPos.a, touchPos.b )) {
            spawnBullet(playerBody.g().a, playerBody.g().b, playerBody.h());
          }
        }
      }
    } else {
      playerBody.m( new com.badlogic.gdx.math.i( 0, 0 ) ); //if the touch is released then the hand stops moving
    }
  }

  public void disposeAll() {
    tickTask.a();
    music.a();
    batch.a();
  }

  /**
   * The parameter hides the field of the same name, so the enemy case compares against
   * this.enemySprite.
   */
  public void spawnBullet( float x, float y, Object enemySprite ) {
    Body bullet = world.e( createDynamicBody( x, y ) );
    if (enemySprite == handSprite) {
      bullet.b( createCircleFixtureDef( 0.25f, 1, 0, 0 ) );
      bullet.n( bulletSprite );
      bullet.k( 0 );
      // Player bullets get an upward impulse of 5, and enemy bullets get a downward impulse of 1.
      bullet.a( new com.badlogic.gdx.math.i( 0, 5 ), bullet.i(), true );
      shootCooldown = 1;
    } else if(enemySprite == this.enemySprite) {
      bullet.b( createCircleFixtureDef( 0.25f, 1, 0, 0 ) );
      bullet.n( enemyBulletSprite );
      bullet.k( 0 );
      bullet.a( new com.badlogic.gdx.math.i( 0, -1 ), bullet.i(), true );
    }
  }

  public m randomItemSprite() {
    int currentRandom = com.badlogic.gdx.math.b.e( 1, 5);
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

  com.badlogic.gdx.utils.a_2<Body> bodies;

  /**
   * This runs after stepWorld, so bodies queued during the step are gone before the next frame's
   * contacts.
   */
  public void removeBodies() {
    //remove bodies marked for removal
    for (Body body : bodiesToRemove) {
      world.j( body );
    }
    bodiesToRemove.e(); //clear the list for the next frame
  }

  public void spawnItem() {
    // At most 4 items exist at once. itemCount is reduced whenever an item is picked up or hits
    // the ground.
    if (itemCount < 4) {
      m currentSprite = randomItemSprite();
      int x = com.badlogic.gdx.math.b.e( 1, 9 );
      // Items start at y 19, just under the top of the 20-unit world.
      Body body = world.e( createDynamicBody( x, 19 ) );
      body.b( createCircleFixtureDef( 0.5f, 1, 0, 0 ) );
      body.k( 0 );
      body.n( currentSprite );
      body.m( new com.badlogic.gdx.math.i( 0, -fallSpeed ) );
      itemCount++;
      dropTimer = 2;
    }
  }

  public void spawnEnemy() {
    // At most 6 enemies exist at once. They spawn between y 16 and 19 and move sideways at the
    // current speed.
    if  (enemyCount < 6) {
      Body body = world.e(createDynamicBody(com.badlogic.gdx.math.b.e(1, 9), com.badlogic.gdx.math.b.e(16,19)));
      body.b(createCircleFixtureDef(0.7f, 1, 0, 0));
      body.k(0);
      body.n(enemySprite);
      body.m(new com.badlogic.gdx.math.i(speed, 0));
      enemyCount++;
      spawnTimer = 3;
    }
  }


  @Override
  public void a(float delta) {
    if (!levelDone) {

      a.a.a.g.g.d0( 0, 0, 0, 1 );
      a.a.a.g.g.L( 16384 ); //clear the color buffer
      camera.d();
      mapRenderer.x( camera );
      mapRenderer.e();

      // Enemies, enemy shots and items spawn only when their counter is back at 0. Each spawn then
      // resets its counter.
      if (spawnTimer == 0) {
       spawnEnemy();
      }

      //bullets from the enemies
      if (enemyTimer == 0) {
        for (Body body : bodies ) {
          if (body.h() == enemySprite) {
            spawnBullet(body.g().a, body.g().b, body.h());
          }
        }
        enemyTimer = 2;
      }

      //falling items.
      if (dropTimer == 0) {
        spawnItem();
      }



      batch.v();
      batch.j( backgroundSprite, 0, 0, 10, 20 );
      batch.j( heartSprite, 3.5f, 19, 3, 1 );

      // Score and time are drawn with the 500x1000 HUD camera, and the batch switches back to the
      // world camera afterwards.
      batch.z( hudCamera.f);

      font.e(batch, String.valueOf(score), 50, 990);
      font.e(batch, String.valueOf(timeLeft), 400, 990);

      batch.z( camera.f );

      if (OptionsScreen.accelerometerOn) {
        handleTilt();
      } else {
        handleInput();
      }

      //draw each object with their corresponding sprite
      world.B( bodies );
      batch.j( handSprite, playerBody.g().a - handRadius,
              playerBody.g().b - handRadius, handRadius * 2, handRadius * 2 );

      for (Body body : bodies) {
        // Wall and ground bodies are tagged with strings, not sprites, so the cast below would
        // fail for them.
        if (body.h() != "ground" && body.h() !="wall") {
          float radius = ((CircleShape) (body.d().i(0).c())).b();
          m currentSprite = (m) body.h();
          batch.x(currentSprite, body.g().a - radius, body.g().b - radius,
                  //origin location,                         scale,  rotation
                  radius, radius, radius * 2, radius * 2, 1, 1, 1,
                  0, 0, currentSprite.M(), currentSprite.J(), false, false);
        }
      }

    updateHearts();

      batch.h();

      stepWorld(a.a.a.g.b.h());

      removeBodies();

  } else { //lives hit 0 -> level over

    // Resources are released before switching screens, because this screen is not used again.
    disposeAll();
    game.d(new GameOverScreen(game, score, "level5"));
  }
    // When time runs out, the level counts as complete only if the score is above 3500.
    if(timeLeft<=0) {
      if (score > 3500) {
        game.d(new LevelCompleteScreen(game, score, "level5"));
      } else {

        game.d(new GameOverScreen(game, score, "level5"));
      }
      disposeAll();
    }
  } //render end


  @Override
  public void f( int width, int height ) {

  }

  @Override
  public void e() {

  }

  @Override
  public void b() {
    if (OptionsScreen.musicOn) {
      music.b();
    }
  }

  @Override
  public void c() {
    if (OptionsScreen.musicOn) {
      music.q();
    }
  }

  @Override
  public void d() {
    // The high score is saved whenever this screen is disposed, on every exit path.
    game.saveHighScore(score);
  }

  /**
   * The frame delta is capped at 0.25 so one slow frame runs at most 15 fixed steps (0.25 /
   * (1/60)) instead of stalling the game.
   */
  private void stepWorld(float delta) {
    if(delta > 0.25f){
      delta = 0.25f;
    }

    // Leftover time below one step carries into the next frame; with delta 0.04 two steps run and
    // about 0.0067 remains.
    accumulator += delta;

    while(accumulator >= timeStep) {
      world.D(timeStep, 8, 3);
      accumulator -= timeStep;
    }
  }

  public void handleTilt() {
   if (OptionsScreen.accelerometerOn) {
     tilt = a.a.a.g.d.e();
     //left
     if (tilt < 0.5) {
       playerBody.m( new com.badlogic.gdx.math.i( 5, 0 ) );
     }
     //right
     if (tilt > -0.5) {
       playerBody.m( new com.badlogic.gdx.math.i( -5, 0 ) );
     }
     if (shootZone.a( touchPos.a, touchPos.b ) && shootCooldown == 0) {
       if (a.a.a.g.d.a()) {
         camera.a( touchPos.j( a.a.a.g.d.g(), a.a.a.g.d.i(), 0 ) );
         spawnBullet( playerBody.g().a, playerBody.g().b, playerBody.h() );
       }
     }
   }
  }

  public void addScore( Body item ) {
    int tmpScore;
    if (item.h() == movieSprite || item.h() == controllerSprite) {
      // Movie and controller pick-ups use the smaller base of 50. The other items use 100.
      tmpScore = pickupBaseSmall;
    } else {
      tmpScore = pickupBase;
    }

  // lastPickup starts null, so the first pickup always counts as a new item. Example: brush then
  // note gives 100+35=135 and then 100+70=170, and a repeated note then gives 100-35=65 and resets
  // the combo.
  if (item.h() == lastPickup) {
    comboCount = 0;
    tmpScore = tmpScore - pickupStep;
  } else if (item.h() != lastPickup){
      comboCount++;
    tmpScore = tmpScore + comboCount*pickupStep;
  }
    score += tmpScore;
  }
}
