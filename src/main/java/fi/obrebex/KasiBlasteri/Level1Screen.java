package fi.obrebex.KasiBlasteri;

import a.a.a.n;
import a.a.a.s.m;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.c0;

public class Level1Screen implements n {
    BlasteriGame game;
    com.badlogic.gdx.graphics.g2d.f batch;
    a.a.a.s.j camera;
    a.a.a.s.j hudCamera;
    com.badlogic.gdx.graphics.g2d.b font; // Käytetään score ja timerille
    // Karttaan liittyviä muuttujia
    public static a.a.a.t.k.b tiledMap;
    a.a.a.t.k.d mapRenderer;
    // Fysiikkamuuttujat
    private World world;
    com.badlogic.gdx.math.h leftArea;
    com.badlogic.gdx.math.h rightArea;
    com.badlogic.gdx.math.h shootArea;
    com.badlogic.gdx.utils.a_2<Body> bodies;
    com.badlogic.gdx.math.j touchPoint;
    // The player's body
    private Body player;
    // Hahmojen muuttujat
    private m backgroundImage;
    private m handImage;
    private m bulletImage;
    private m enemyImage;
    private m enemyBulletImage;
    private m pizzaImage;
    private m hamburgerImage;
    private m meatballsImage;
    private m saladImage;
    private m carrotImage;
    private m appleImage;
    private m heartsImage;
    // Äänet
    private a.a.a.p.a_2 music;
    private float handRadius; // Tässä handin radius tallennetaan riippuen sen shapesta
    // Muuttujia
    private m randomFood;
    private int enemySpeed = 5;
    private int foodSpeed = 5;
    private int enemyCount = 0;
    private int foodCount = 0;
    private int shootCooldown = 0;
    private int enemyShootTimer = 0;
    private int enemySpawnCooldown = 0;
    private int foodSpawnCooldown = 0;
    private int timeLeft = 120; // Level length
    /**
     * Collision handling only queues bodies here. destroyQueuedBodies destroys them after the
     * physics step, because Box2D does not allow destroying bodies while the world is stepping.
     */
    com.badlogic.gdx.utils.a_2<Body> bodiesToRemove = new com.badlogic.gdx.utils.a_2<>();
    boolean gameOver = false;
    private int lives = 3;
    // Number of lives the hearts image currently shows
    private int heartsShown = 3;
    private float tiltInput;
    // Pisteet
    private int score = 0;
    private int hitBonus = 25;
    private int hitPenalty = 100;
    private int smallFoodScore = 100;
    private int bigFoodScore = 50;
    m lastEatenFood;
    private int comboBonus = 35;
    private int comboCount = 0;

    public Level1Screen(BlasteriGame game) {
        this.game = game;
        batch = game.getBatch();

        //Kamerat
        camera = new a.a.a.s.j();
        camera.c(false, 10, 20);
        hudCamera = new a.a.a.s.j();
        // 500x1000 is 50 times the 10x20 world view with the same aspect, so text at y 990 sits
        // just below the top edge.
        hudCamera.c(false, 500, 1000); // For scores and timer

        font = game.createFont(45);

        // Talleta kartta
        tiledMap = new a.a.a.t.k.i().y("gameMap.tmx");
        // 0.03125 is 1/32, the inverse of the 32f passed to MapBodyLoader below, so map tiles and
        // bodies use the same units.
        mapRenderer = new a.a.a.t.k.k.b(tiledMap, 0.03125f);

        // Initialize a world with gravity (0, -9.8)
        world = new World(new com.badlogic.gdx.math.i(0, -9.8f), true);

        // Käytetään graattia piirtämiseen
        batch = new com.badlogic.gdx.graphics.g2d.f();

        // Luo vasemman, oikean ja ampumisalueen
        leftArea = new com.badlogic.gdx.math.h(0, 0, 3, 5);
        rightArea = new com.badlogic.gdx.math.h(7, 0, 3, 5);
        shootArea = new com.badlogic.gdx.math.h(0, 0, 10, 20);
        touchPoint = new com.badlogic.gdx.math.j();

        // Ajastin
        countdownTask = new c0.a_2() {
            @Override
            public void run() {
                tickTimers();
            }
        };
        c0.c(countdownTask, 1, 1);

        // The player starts at x 5, the horizontal middle of the 10-unit view, near the bottom.
        player = world.e(createBodyDef(5, 0.5f));

        // Loads all the images that are used in the game.
        backgroundImage = new m("level1/level1background.png");
        handImage = new m("hand.png");
        bulletImage = new m("bullet.png");
        enemyImage = new m("level1/level1enemy.png");
        enemyBulletImage = new m("enemybullet.png");
        pizzaImage = new m("level1/pitsa.png");
        hamburgerImage = new m("level1/hamburger.png");
        meatballsImage = new m("level1/meatballs.png");
        saladImage = new m("level1/salad.png");
        carrotImage = new m("level1/carrot.png");
        appleImage = new m("level1/apple.png");
        heartsImage = new m("hearts3.png");
        // Load sounds, check from OptionsScreen's static field if music should be played.
        a.a.a.p.b pam = a.a.a.g.c.e(a.a.a.g.e.b("SoundFiles/pam.wav"));
        // loads and streams in the music file
        music = a.a.a.g.c.j(a.a.a.g.e.b("SoundFiles/ruoka.wav"));
        if (OptionsScreen.musicOn == true) {
            music.n(0.3f);
            music.l(true);
            music.q();
        }

        // Creates the user character fixture.
        player.b(createFixtureDef(0.64f, 0, 0, 0));
        // This cast holds because createFixtureDef always builds a CircleShape. A radius of 0.64
        // is drawn as a 1.28-unit square.
        CircleShape handShape = (CircleShape) player.d().i(0).c();
        handRadius = handShape.b();
        player.n(handImage);

        // creates walls and ground to the scene.
        MapBodyLoader.createBodies(tiledMap, 32f, world, "Obstacles", "wall");
        MapBodyLoader.createBodies(tiledMap, 32f, world, "Ground", "ground");

        // a list of the world's bodies, used for drawing them.
        bodies = new com.badlogic.gdx.utils.a_2<>();

        // Creates an object that notices collisions and handles them.
        world.C(new com.badlogic.gdx.physics.box2d.c() {
            @Override
            public void a(Contact contact, ContactImpulse impulse) {
            }

            @Override
            public void b(Contact contact) {
                Body a = contact.a().a();
                Body b = contact.b().a();
                if (b.h() == enemyImage && a.h() == "wall") {
                    if (b.f(b.i()).a < 0) {
                        b.l(enemySpeed, -1);
                    } else if (b.f(b.i()).a > 0) {
                        b.l(-enemySpeed, -1);
                    }
                }
                // If user collides with the enemy.
                if (a.h() == handImage && b.h() == enemyImage) {
                    // Lives and score drop here, but lives is only checked in updateHearts at the
                    // end of the frame.
                    bodiesToRemove.a(contact.b().a());
                    lives--;
                    score -= hitPenalty;
                } else if (b.h() == handImage && a.h() == enemyImage) {
                    bodiesToRemove.a(contact.a().a());
                    lives--;
                    score -= hitPenalty;
                }

                // destroys player bullet if it collides with a 'wall'.
                if (b.h() == bulletImage && a.h() == "wall") {
                    pam.s(0.2f);
                    bodiesToRemove.a(contact.b().a());
                }

                // destroys player bullet and the enemy if they collide
                if (a.h() == bulletImage && b.h() == enemyImage || a.h() == enemyImage && b.h() == bulletImage) {
                    pam.s(0.2f);
                    bodiesToRemove.a(contact.a().a());
                    bodiesToRemove.a(contact.b().a());
                    score += hitBonus;
                    enemyCount--;
                }

                // destroys enemy bullet if it collides with the 'ground'
                if (b.h() == enemyBulletImage && a.h() == "ground") {
                    pam.s(0.2f);
                    bodiesToRemove.a(contact.b().a());
                }

                // If user collides with a enemy bullet, a life and score are lost.
                if (b.h() == enemyBulletImage && a.h() == handImage || a.h() == enemyBulletImage && b.h() == handImage) {
                    bodiesToRemove.a(contact.b().a());
                    score -= hitPenalty;
                    lives--;
                }

                // If a user collides with a food it will be removed and score added.
                if (a.h() == handImage && (b.h() == pizzaImage || b.h() == hamburgerImage || b.h() == meatballsImage || b.h() == saladImage || b.h() == carrotImage || b.h() == appleImage)) {
                    bodiesToRemove.a(contact.b().a());
                    foodCount--;
                    // addScore runs before lastEatenFood is updated, so it compares the new food
                    // with the previous one. Keep this order or combos break.
                    addScore(contact.b().a());
                    lastEatenFood = (m) b.h();
                } else if (b.h() == handImage && (a.h() == pizzaImage || a.h() == hamburgerImage || a.h() == meatballsImage || a.h() == saladImage || a.h() == carrotImage || a.h() == appleImage)) {
                    bodiesToRemove.a(contact.a().a());
                    foodCount--;
                    addScore(contact.a().a());
                    // Same order as above: score first, then remember the food.
                    lastEatenFood = (m) a.h();
                }

                // If food hits the 'ground' it will be removed
                if (a.h() == "ground" && (b.h() == pizzaImage || b.h() == hamburgerImage || b.h() == meatballsImage || b.h() == saladImage || b.h() == carrotImage || b.h() == appleImage)) {
                    // Lowering foodCount frees one of the 4 food slots. Missed food costs no
                    // points.
                    bodiesToRemove.a(contact.b().a());
                    foodCount--;
                }

                // If enemy falls to the 'ground', the enemy will be removed and a penalty will be subtracted from the score.
                if (a.h() == "ground" && b.h() == enemyImage) {
                    bodiesToRemove.a(contact.b().a());
                    enemyCount--;
                    score -= hitPenalty;
                }
            }

            @Override
            public void c(Contact contact) {

            }

            @Override
            public void d(Contact contact, Manifold oldManifold) {
                Body a = contact.a().a();
                Body b = contact.b().a();
                // Disables food collisions with enemy.
                if ((a.h() == pizzaImage || a.h() == hamburgerImage || a.h() == meatballsImage || a.h() == saladImage || a.h() == carrotImage || a.h() == appleImage)
                        && b.h() == enemyImage || (b.h() == pizzaImage || b.h() == hamburgerImage || b.h() == meatballsImage || b.h() == saladImage || b.h() == carrotImage || b.h() == appleImage)
                        && a.h() == enemyImage) {
                    contact.c(false);
                }
                // Disables food collisions with bullet.
                if ((a.h() == pizzaImage || a.h() == hamburgerImage || a.h() == meatballsImage || a.h() == saladImage || a.h() == carrotImage || a.h() == appleImage)
                        && b.h() == bulletImage || (b.h() == pizzaImage || b.h() == hamburgerImage || b.h() == meatballsImage || b.h() == saladImage || b.h() == carrotImage || b.h() == appleImage)
                        && a.h() == bulletImage) {
                    contact.c(false);
                }
                // Disables food collisions with enemy bullet.
                if ((a.h() == pizzaImage || a.h() == hamburgerImage || a.h() == meatballsImage || a.h() == saladImage || a.h() == carrotImage || a.h() == appleImage)
                        && b.h() == enemyBulletImage || (b.h() == pizzaImage || b.h() == hamburgerImage || b.h() == meatballsImage || b.h() == saladImage || b.h() == carrotImage || b.h() == appleImage)
                        && a.h() == enemyBulletImage) {
                    contact.c(false);
                }
                // Disables bullet collisions with other bullets.
                if (a.h() == bulletImage && b.h() == bulletImage) {
                    contact.c(false);
                }
                // Disables enemy bullet collisions with other enemy bullets.
                if (a.h() == enemyBulletImage && b.h() == enemyBulletImage) {
                    contact.c(false);
                }
                // Disables player bullet and enemy bullet collisions between each other.
                if (a.h() == bulletImage && b.h() == enemyBulletImage || b.h() == bulletImage && a.h() == enemyBulletImage) {
                    contact.c(false);
                }
                // Disables enemy and enemy bullet collisions between each other.
                if (a.h() == enemyImage && b.h() == enemyBulletImage || b.h() == enemyImage && a.h() == enemyBulletImage) {
                    contact.c(false);
                }
                // Disables enemy collisions between each other.
                if (a.h() == enemyImage && b.h() == enemyImage) {
                    contact.c(false);
                }
            }
        });
    }

    // called when game goes to background
    @Override
    public void b() {
        if (OptionsScreen.musicOn == true)
            music.b();
    }

    // called when game returns from background
    @Override
    public void c() {
        if (OptionsScreen.musicOn == true)
            music.q();
    }

    // Passes the score to the game.
    @Override
    public void d() {
        game.saveScore(score);
    }

    @Override
    public void e() {}

    @Override
    public void f(int width, int height) {}

    @Override
    public void a(float delta) {
        if (!gameOver) {
            // clear the screen
            a.a.a.g.g.d0(0, 0, 0, 1);
            a.a.a.g.g.L(16384); // GL_COLOR_BUFFER_BIT

            camera.d();

            mapRenderer.x(camera);
            mapRenderer.e();

            // Spawning happens only when the cooldown is exactly zero. If the enemy cap is full,
            // the cooldown stays at zero and spawning is retried every frame until a slot frees.
            if (enemySpawnCooldown == 0) {
                spawnEnemy();
            }

            // Every enemy fires at the same moment, then all wait 3 ticks.
            if (enemyShootTimer == 0) {
                for (Body body : bodies) {
                    if (body.h() == enemyImage)
                        spawnBullet(body.g().a, body.g().b, body.h());
                }
                enemyShootTimer = 3;
            }

            if (foodSpawnCooldown == 0) {
                spawnFood();
            }

            // *** GAME RENDERING ***

            batch.v();
            // Draw background
            batch.j(backgroundImage, 0, 0, 10, 20);
            // Draw hearts
            batch.j(heartsImage, 3.5f, 19, 3, 1);
            // Draw scores
            batch.z(hudCamera.f); // switches the batch to the HUD camera's projection
            // Penalties subtract without a floor, so the shown score can be negative.
            font.e(batch, String.valueOf(score), 5, 990);
            // timeLeft counts down once per tick. It is the value tested against 0 to end the
            // level.
            font.e(batch, String.valueOf(timeLeft), 400, 990);
            batch.z(camera.f); // changes rendered camera back
            if (OptionsScreen.accelerometerOn == true)
                handleTiltControls();
            else
                handleTouchControls();
            world.B(bodies);

            // render user character
            batch.j(handImage, (player.g().a - handRadius), (player.g().b - handRadius), (handRadius * 2), (handRadius * 2));

            for (Body body : bodies) {
                // Wall and ground bodies are skipped. Every other body is assumed to have a circle
                // fixture at index 0, which all spawn methods provide through createFixtureDef.
                if (body.h() == "wall" || body.h() == "ground") {
                    continue;
                }
                Fixture fixture = body.d().i(0);
                CircleShape shape = (CircleShape) fixture.c();
                float radius = shape.b();
                m value = (m)body.h();

                batch.x(
                        value,
                        body.g().a - radius,
                        body.g().b - radius,
                        radius,
                        radius,
                        radius * 2,
                        radius * 2,
                        1f,1f,1f,
                        0,0,
                        value.M(),
                        value.J(),
                        false,
                        false
                );
            }
            // updateHearts may set gameOver. The switch to GameOverScreen happens in the else
            // branch on the next frame.
            updateHearts();
            batch.h();
            // The world is stepped after drawing, and queued bodies are destroyed only after the
            // step.
            stepWorld(a.a.a.g.b.h());

            destroyQueuedBodies();
        } else {
            disposeResources();
            game.d(new GameOverScreen(game, score, "level1"));
        }

        // ends the level if timeLeft reaches 0
        if (timeLeft <= 0) {
            // The score must be strictly above 3000. Exactly 3000 leads to GameOverScreen.
            if (score > 3000) {
                game.d(new LevelCompleteScreen(game, score, "level1"));
            }else{
                game.d(new GameOverScreen(game, score, "level1"));
            }
            disposeResources();
        }
    }

    public void updateHearts() {
        // The image only needs to change when the number of lives changes.
        if (lives == heartsShown) {
            return;
        }
        // lives only goes down, so hearts3 never needs reloading. Two hits in one step jump
        // straight to hearts1. Several hits can push lives below zero, which is why the last test
        // is <= 0.
        if (lives == 2) {
            heartsImage = new m("hearts2.png");
        } else if (lives == 1) {
            heartsImage = new m("hearts1.png");
        } else if (lives <= 0) {
            gameOver = true;
        }
        // Updating heartsShown here keeps the early return working, so the texture is reloaded
        // only when lives changes.
        heartsShown = lives;
    }
    // Adds score depending on what item the player gets.
    public void addScore(Body collectedItem) {
        int value = 0;
        // Pizza and hamburger give bigFoodScore (50). Every other food gives smallFoodScore (100).
        if (collectedItem.h() == pizzaImage || collectedItem.h() == hamburgerImage) {
            value = bigFoodScore;
        }else{
            value = smallFoodScore;
        }

        // Eating the same food again gives the base value minus comboBonus and resets the combo. A
        // different food raises comboCount and adds comboBonus times comboCount. Example: apple
        // 100+35=135, then pizza 50+70=120, then pizza again 50-35=15. lastEatenFood starts null,
        // so the first food always counts as different.
        if (collectedItem.h() == lastEatenFood) {
            value = value-comboBonus;
            comboCount = 0;
        }else if (collectedItem.h() != lastEatenFood) {
            comboCount++;
            value = value + (comboBonus*comboCount);
        }
        score+=value;
    }

    // This is used to make character move on devices that have accelerometer (like phones).
    public void handleTiltControls() {
        if (OptionsScreen.accelerometerOn == true) {
            tiltInput = a.a.a.g.d.e();
            if (tiltInput < 0.5) {
                // Moves the player right
                player.m(new com.badlogic.gdx.math.i(5, 0));
            }
            if (tiltInput > -0.5) {
                // Moves the player left
                player.m(new com.badlogic.gdx.math.i(-5, 0));
            }
            if (shootArea.a(touchPoint.a, touchPoint.b) && shootCooldown == 0) {
                if (a.a.a.g.d.a()) {
                    camera.a(touchPoint.j(a.a.a.g.d.g(), a.a.a.g.d.i(), 0));
                    spawnBullet(player.g().a, player.g().b, player.h());
                }
            }
        }
    }
    // Checks for taps on the screen, if the area is doing a specific action. Used when the game is played with touch screen.
    public void handleTouchControls() {
        if (a.a.a.g.d.a()) {
            camera.a(touchPoint.j(a.a.a.g.d.g(), a.a.a.g.d.i(), 0));
            // Right is tested before left. shootArea covers the whole 10x20 view, so a tap outside
            // the two bottom side areas (y below 5) fires.
            if (rightArea.a(touchPoint.a, touchPoint.b)) {
                // Moves user to the right.
                player.m(new com.badlogic.gdx.math.i(5, 0));
            } else if (leftArea.a(touchPoint.a, touchPoint.b)) {
                // Moves user to the left.
                player.m(new com.badlogic.gdx.math.i(-5, 0));
            } else if (shootArea.a(touchPoint.a, touchPoint.b) && shootCooldown == 0) {
                if (leftArea.a(touchPoint.a, touchPoint.b) || rightArea.a(touchPoint.a, touchPoint.b)) {
                    // Do nothing.
                } else
                    spawnBullet(player.g().a, player.g().b, player.h());
            }
        } else {
            // If there's no touch input stop the player.
            player.m(new com.badlogic.gdx.math.i(0, 0));
        }
    }
    // Releases memory from resources.
    public void disposeResources() {
        countdownTask.a();
        music.a();
        batch.a();
    }
    // Bullet spawn method
    public void spawnBullet(float CoordinateX, float CoordinateY, Object bulletOwner) {
        Body bullet = world.e(createBodyDef(CoordinateX, CoordinateY));

        if (bulletOwner == handImage) {
            bullet.b(createFixtureDef(0.25f, 1, 0, 0));
            bullet.n(bulletImage);
            bullet.k(0); // bullets are not affected by gravity
            bullet.a(new com.badlogic.gdx.math.i(0, 5), bullet.i(), true);
            // Only player bullets start shootCooldown, so the player waits one tick between shots.
            // Enemy bullets never touch it.
            shootCooldown = 1;
        } else if (bulletOwner == enemyImage) {
            bullet.b(createFixtureDef(0.25f, 1, 0, 0));
            bullet.n(enemyBulletImage);
            bullet.k(0);
            bullet.a(new com.badlogic.gdx.math.i(0, -1), bullet.i(), true);
        }
    }

    // Chooses a random food item.
    public m pickRandomFood() {
        // Each value from 1 to 6 maps to one of the six foods. These six images are the ones every
        // food check in the collision rules tests for.
        int randomFood = com.badlogic.gdx.math.b.e(1, 6);
        if (randomFood == 1) {
            this.randomFood = (pizzaImage);
        } else if (randomFood == 2) {
            this.randomFood = (hamburgerImage);
        } else if (randomFood == 3) {
            this.randomFood = (meatballsImage);
        } else if (randomFood == 4) {
            this.randomFood = (saladImage);
        } else if (randomFood == 5) {
            this.randomFood = (carrotImage);
        } else if (randomFood == 6) {
            this.randomFood = (appleImage);
        }
        return this.randomFood;
    }
    // Destroys the bodies in the bodiesToRemove list and clears it.
    public void destroyQueuedBodies() {
        for (Body body : bodiesToRemove)
            world.j(body);
        bodiesToRemove.e();
    }

    // Spawn the falling food.
    public void spawnFood() {
        // At most 4 foods exist at once. The 2-tick cooldown starts only after a food actually
        // spawns.
        if (foodCount < 4) {
            m value = pickRandomFood();
            // An x between 1 and 9 keeps food inside the 10-unit-wide view, and y 19 puts it at
            // the top row.
            Body food = world.e(createBodyDef(com.badlogic.gdx.math.b.e(1, 9), 19));
            food.b(createFixtureDef(0.5f, 1, 0, 0));
            food.k(0); // food is not affected by gravity
            food.n(value);
            food.m(new com.badlogic.gdx.math.i(0, -foodSpeed));
            foodCount++;
            foodSpawnCooldown = 2;
        }
    }

    // Spawn the moving enemies.
    public void spawnEnemy() {
        // At most 5 enemies exist at once. enemyCount must be lowered whenever an enemy is
        // removed, or spawning stops.
        if (enemyCount < 5) {
            Body enemy = world.e(createBodyDef(com.badlogic.gdx.math.b.e(1, 9), 19));
            enemy.b(createFixtureDef(0.7f, 1, 0, 0));
            enemy.k(0); // enemies are not affected by gravity
            enemy.n(enemyImage);
            enemy.m(new com.badlogic.gdx.math.i(enemySpeed, 0));
            enemyCount++;
            enemySpawnCooldown = 5;
        }
    }

    // Main time related method.
    private c0.a_2 countdownTask;

    private void tickTimers() {
        // Each tick lowers every counter by one and never below zero. timeLeft therefore lasts 120
        // ticks. The render loop acts only when a counter is exactly zero.
        if (shootCooldown > 0) {
            shootCooldown--;
        }
        if (enemyShootTimer > 0) {
            enemyShootTimer--;
        }
        if (enemySpawnCooldown > 0) {
            enemySpawnCooldown--;
        }
        if (foodSpawnCooldown > 0) {
            foodSpawnCooldown--;
        }
        if (timeLeft > 0) {
            timeLeft--;
        }
    }

    // Steps the physics world in fixed time steps.
    private double accumulator = 0;
    private float timeStep = 1/60f; // 60 steps per second

    private void stepWorld(float deltaTime) {
        // Clamping the frame time caps the catch-up at 0.25 / (1/60) = 15 steps per frame, even
        // after a long pause.
        if (deltaTime > 0.25f)
            deltaTime = 0.25f;

        accumulator += deltaTime;

        // Whatever is left under one step carries over to the next frame. Example: 0.03 s gives
        // one step and leaves about 0.0133 s.
        while (accumulator >= timeStep) {
            world.D(timeStep, 8, 3);
            accumulator -= timeStep;
        }
    }

    // Method that creates a body
    private com.badlogic.gdx.physics.box2d.a_2 createBodyDef(float BodyX, float BodyY) {
        com.badlogic.gdx.physics.box2d.a_2 BodyDefinition = new com.badlogic.gdx.physics.box2d.a_2();
        // Spawned objects must be dynamic so their velocity moves them.
        BodyDefinition.a = com.badlogic.gdx.physics.box2d.a_2.a_3.DynamicBody; // DynamicBody can be moved

        // Set the coordinates for the body box2d coords
        BodyDefinition.b.a(BodyX, BodyY);
        return BodyDefinition;
    }

    // Method that creates the physical shape and material properties of the body
    private com.badlogic.gdx.physics.box2d.e createFixtureDef(float radius, float density, float friction, float restitution) {
        com.badlogic.gdx.physics.box2d.e fixtureDef = new com.badlogic.gdx.physics.box2d.e();
        fixtureDef.d = density; // How dense is the body, how heavy it is
        fixtureDef.c = friction; // How 'slippery' the body is
        fixtureDef.b = restitution; // How bouncy the body is like a ball
        Shape shape = new CircleShape();
        // The radius is the only size a body has. Every body built here is a circle, which the
        // drawing loop relies on.
        shape.c(radius);
        fixtureDef.a = shape;
        return fixtureDef;
    }
}
