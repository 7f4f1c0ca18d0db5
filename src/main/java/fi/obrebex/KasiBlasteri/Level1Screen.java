package fi.obrebex.KasiBlasteri;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Timer;

public class Level1Screen implements Screen {
    BlasteriGame game;
    com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
    com.badlogic.gdx.graphics.OrthographicCamera camera;
    com.badlogic.gdx.graphics.OrthographicCamera hudCamera;
    com.badlogic.gdx.graphics.g2d.BitmapFont font; // Käytetään score ja timerille
    // Karttaan liittyviä muuttujia
    public static com.badlogic.gdx.maps.tiled.TiledMap tiledMap;
    com.badlogic.gdx.maps.tiled.TiledMapRenderer mapRenderer;
    // Fysiikkamuuttujat
    private World world;
    com.badlogic.gdx.math.Rectangle leftArea;
    com.badlogic.gdx.math.Rectangle rightArea;
    com.badlogic.gdx.math.Rectangle shootArea;
    com.badlogic.gdx.utils.Array<Body> bodies;
    com.badlogic.gdx.math.Vector3 touchPoint;
    // The player's body
    private Body player;
    // Hahmojen muuttujat
    private Texture backgroundImage;
    private Texture handImage;
    private Texture bulletImage;
    private Texture enemyImage;
    private Texture enemyBulletImage;
    private Texture pizzaImage;
    private Texture hamburgerImage;
    private Texture meatballsImage;
    private Texture saladImage;
    private Texture carrotImage;
    private Texture appleImage;
    private Texture heartsImage;
    // Äänet
    private com.badlogic.gdx.audio.Music music;
    private com.badlogic.gdx.audio.Sound pam;
    private float handRadius; // Tässä handin radius tallennetaan riippuen sen shapesta
    // Muuttujia
    private Texture randomFood;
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
    com.badlogic.gdx.utils.Array<Body> bodiesToRemove = new com.badlogic.gdx.utils.Array<>();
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
    Texture lastEatenFood;
    private int comboBonus = 35;
    private int comboCount = 0;

    public Level1Screen(BlasteriGame game) {
        this.game = game;
        batch = game.getBatch();

        //Kamerat
        camera = new com.badlogic.gdx.graphics.OrthographicCamera();
        camera.setToOrtho(false, 10, 20);
        hudCamera = new com.badlogic.gdx.graphics.OrthographicCamera();
        // 500x1000 is 50 times the 10x20 world view with the same aspect, so text at y 990 sits
        // just below the top edge.
        hudCamera.setToOrtho(false, 500, 1000); // For scores and timer

        font = game.createFont(45);

        // Talleta kartta
        tiledMap = new com.badlogic.gdx.maps.tiled.TmxMapLoader().load("gameMap.tmx");
        // 0.03125 is 1/32, the inverse of the 32f passed to MapBodyLoader below, so map tiles and
        // bodies use the same units.
        mapRenderer = new com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer(tiledMap, 0.03125f);

        // Initialize a world with gravity (0, -9.8)
        world = new World(new com.badlogic.gdx.math.Vector2(0, -9.8f), true);

        // Käytetään graattia piirtämiseen
        batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();

        // Luo vasemman, oikean ja ampumisalueen
        leftArea = new com.badlogic.gdx.math.Rectangle(0, 0, 3, 5);
        rightArea = new com.badlogic.gdx.math.Rectangle(7, 0, 3, 5);
        shootArea = new com.badlogic.gdx.math.Rectangle(0, 0, 10, 20);
        touchPoint = new com.badlogic.gdx.math.Vector3();

        // Ajastin
        countdownTask = new Timer.Task() {
            @Override
            public void run() {
                tickTimers();
            }
        };
        Timer.schedule(countdownTask, 1, 1);

        // The player starts at x 5, the horizontal middle of the 10-unit view, near the bottom.
        player = world.createBody(createBodyDef(5, 0.5f));

        // Loads all the images that are used in the game.
        backgroundImage = new Texture("level1/level1background.png");
        handImage = new Texture("hand.png");
        bulletImage = new Texture("bullet.png");
        enemyImage = new Texture("level1/level1enemy.png");
        enemyBulletImage = new Texture("enemybullet.png");
        pizzaImage = new Texture("level1/pitsa.png");
        hamburgerImage = new Texture("level1/hamburger.png");
        meatballsImage = new Texture("level1/meatballs.png");
        saladImage = new Texture("level1/salad.png");
        carrotImage = new Texture("level1/carrot.png");
        appleImage = new Texture("level1/apple.png");
        heartsImage = new Texture("hearts3.png");
        // Load sounds, check from OptionsScreen's static field if music should be played.
        pam = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("SoundFiles/pam.wav"));
        // loads and streams in the music file
        music = com.badlogic.gdx.Gdx.audio.newMusic(com.badlogic.gdx.Gdx.files.internal("SoundFiles/ruoka.wav"));
        if (OptionsScreen.musicOn == true) {
            music.setVolume(0.3f);
            music.setLooping(true);
            music.play();
        }

        // Creates the user character fixture.
        player.createFixture(createFixtureDef(0.64f, 0, 0, 0));
        // createFixtureDef always builds a CircleShape. A radius of 0.64 is drawn as a 1.28-unit
        // square.
        Shape handShape = player.getFixtureList().get(0).getShape();
        handRadius = handShape.getRadius();
        player.setUserData(handImage);

        // creates walls and ground to the scene.
        MapBodyLoader.createStaticBodies(tiledMap, 32f, world, "Obstacles", "wall");
        MapBodyLoader.createStaticBodies(tiledMap, 32f, world, "Ground", "ground");

        // a list of the world's bodies, used for drawing them.
        bodies = new com.badlogic.gdx.utils.Array<>();

        // Creates an object that notices collisions and handles them.
        world.setContactListener(new com.badlogic.gdx.physics.box2d.ContactListener() {
            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }

            @Override
            public void beginContact(Contact contact) {
                Body a = contact.getFixtureA().getBody();
                Body b = contact.getFixtureB().getBody();
                if (b.getUserData() == enemyImage && a.getUserData() == "wall") {
                    if (b.getLinearVelocityFromWorldPoint(b.getWorldCenter()).x < 0) {
                        b.setLinearVelocity(enemySpeed, -1);
                    } else if (b.getLinearVelocityFromWorldPoint(b.getWorldCenter()).x > 0) {
                        b.setLinearVelocity(-enemySpeed, -1);
                    }
                }
                // If user collides with the enemy.
                if (a.getUserData() == handImage && b.getUserData() == enemyImage) {
                    // Lives and score drop here, but lives is only checked in updateHearts at the
                    // end of the frame.
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    lives--;
                    score -= hitPenalty;
                    enemyCount--;
                } else if (b.getUserData() == handImage && a.getUserData() == enemyImage) {
                    bodiesToRemove.add(contact.getFixtureA().getBody());
                    lives--;
                    score -= hitPenalty;
                    enemyCount--;
                }

                // destroys player bullet if it collides with a 'wall'.
                if (b.getUserData() == bulletImage && a.getUserData() == "wall") {
                    pam.play(0.2f);
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                }

                // destroys player bullet and the enemy if they collide
                if (a.getUserData() == bulletImage && b.getUserData() == enemyImage || a.getUserData() == enemyImage && b.getUserData() == bulletImage) {
                    pam.play(0.2f);
                    bodiesToRemove.add(contact.getFixtureA().getBody());
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    score += hitBonus;
                    enemyCount--;
                }

                // destroys enemy bullet if it collides with the 'ground'
                if (b.getUserData() == enemyBulletImage && a.getUserData() == "ground") {
                    pam.play(0.2f);
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                }

                // If user collides with a enemy bullet, a life and score are lost.
                if (b.getUserData() == enemyBulletImage && a.getUserData() == handImage || a.getUserData() == enemyBulletImage && b.getUserData() == handImage) {
                    // only the enemy bullet is removed, never the hand
                    bodiesToRemove.add(b.getUserData() == enemyBulletImage ? b : a);
                    score -= hitPenalty;
                    lives--;
                }

                // If a user collides with a food it will be removed and score added.
                if (a.getUserData() == handImage && (b.getUserData() == pizzaImage || b.getUserData() == hamburgerImage || b.getUserData() == meatballsImage || b.getUserData() == saladImage || b.getUserData() == carrotImage || b.getUserData() == appleImage)) {
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    foodCount--;
                    // addScore runs before lastEatenFood is updated, so it compares the new food
                    // with the previous one. Keep this order or combos break.
                    addScore(contact.getFixtureB().getBody());
                    lastEatenFood = (Texture) b.getUserData();
                } else if (b.getUserData() == handImage && (a.getUserData() == pizzaImage || a.getUserData() == hamburgerImage || a.getUserData() == meatballsImage || a.getUserData() == saladImage || a.getUserData() == carrotImage || a.getUserData() == appleImage)) {
                    bodiesToRemove.add(contact.getFixtureA().getBody());
                    foodCount--;
                    addScore(contact.getFixtureA().getBody());
                    // Same order as above: score first, then remember the food.
                    lastEatenFood = (Texture) a.getUserData();
                }

                // If food hits the 'ground' it will be removed
                if (a.getUserData() == "ground" && (b.getUserData() == pizzaImage || b.getUserData() == hamburgerImage || b.getUserData() == meatballsImage || b.getUserData() == saladImage || b.getUserData() == carrotImage || b.getUserData() == appleImage)) {
                    // Lowering foodCount frees one of the 4 food slots. Missed food costs no
                    // points.
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    foodCount--;
                }

                // If enemy falls to the 'ground', the enemy will be removed and a penalty will be subtracted from the score.
                if (a.getUserData() == "ground" && b.getUserData() == enemyImage) {
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    enemyCount--;
                    score -= hitPenalty;
                }
            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
                Body a = contact.getFixtureA().getBody();
                Body b = contact.getFixtureB().getBody();
                // Disables food collisions with enemy.
                if ((a.getUserData() == pizzaImage || a.getUserData() == hamburgerImage || a.getUserData() == meatballsImage || a.getUserData() == saladImage || a.getUserData() == carrotImage || a.getUserData() == appleImage)
                        && b.getUserData() == enemyImage || (b.getUserData() == pizzaImage || b.getUserData() == hamburgerImage || b.getUserData() == meatballsImage || b.getUserData() == saladImage || b.getUserData() == carrotImage || b.getUserData() == appleImage)
                        && a.getUserData() == enemyImage) {
                    contact.setEnabled(false);
                }
                // Disables food collisions with bullet.
                if ((a.getUserData() == pizzaImage || a.getUserData() == hamburgerImage || a.getUserData() == meatballsImage || a.getUserData() == saladImage || a.getUserData() == carrotImage || a.getUserData() == appleImage)
                        && b.getUserData() == bulletImage || (b.getUserData() == pizzaImage || b.getUserData() == hamburgerImage || b.getUserData() == meatballsImage || b.getUserData() == saladImage || b.getUserData() == carrotImage || b.getUserData() == appleImage)
                        && a.getUserData() == bulletImage) {
                    contact.setEnabled(false);
                }
                // Disables food collisions with enemy bullet.
                if ((a.getUserData() == pizzaImage || a.getUserData() == hamburgerImage || a.getUserData() == meatballsImage || a.getUserData() == saladImage || a.getUserData() == carrotImage || a.getUserData() == appleImage)
                        && b.getUserData() == enemyBulletImage || (b.getUserData() == pizzaImage || b.getUserData() == hamburgerImage || b.getUserData() == meatballsImage || b.getUserData() == saladImage || b.getUserData() == carrotImage || b.getUserData() == appleImage)
                        && a.getUserData() == enemyBulletImage) {
                    contact.setEnabled(false);
                }
                // Disables bullet collisions with other bullets.
                if (a.getUserData() == bulletImage && b.getUserData() == bulletImage) {
                    contact.setEnabled(false);
                }
                // Disables enemy bullet collisions with other enemy bullets.
                if (a.getUserData() == enemyBulletImage && b.getUserData() == enemyBulletImage) {
                    contact.setEnabled(false);
                }
                // Disables player bullet and enemy bullet collisions between each other.
                if (a.getUserData() == bulletImage && b.getUserData() == enemyBulletImage || b.getUserData() == bulletImage && a.getUserData() == enemyBulletImage) {
                    contact.setEnabled(false);
                }
                // Disables enemy and enemy bullet collisions between each other.
                if (a.getUserData() == enemyImage && b.getUserData() == enemyBulletImage || b.getUserData() == enemyImage && a.getUserData() == enemyBulletImage) {
                    contact.setEnabled(false);
                }
                // Disables enemy collisions between each other.
                if (a.getUserData() == enemyImage && b.getUserData() == enemyImage) {
                    contact.setEnabled(false);
                }
            }
        });
    }

    // called when game goes to background
    @Override
    public void pause() {
        if (OptionsScreen.musicOn == true)
            music.pause();
    }

    // called when game returns from background
    @Override
    public void resume() {
        if (OptionsScreen.musicOn == true)
            music.play();
    }

    // Passes the score to the game.
    @Override
    public void hide() {
        game.saveHighScore(score);
    }

    @Override
    public void show() {}

    @Override
    public void resize(int width, int height) {}

    @Override
    public void render(float delta) {
        if (!gameOver) {
            // clear the screen
            com.badlogic.gdx.Gdx.gl.glClearColor(0, 0, 0, 1);
            com.badlogic.gdx.Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);

            camera.update();

            mapRenderer.setView(camera);
            mapRenderer.render();

            // Spawning happens only when the cooldown is exactly zero. If the enemy cap is full,
            // the cooldown stays at zero and spawning is retried every frame until a slot frees.
            if (enemySpawnCooldown == 0) {
                spawnEnemy();
            }

            // Every enemy fires at the same moment, then all wait 3 ticks.
            if (enemyShootTimer == 0) {
                for (Body body : bodies) {
                    if (body.getUserData() == enemyImage)
                        spawnBullet(body.getPosition().x, body.getPosition().y, body.getUserData());
                }
                enemyShootTimer = 3;
            }

            if (foodSpawnCooldown == 0) {
                spawnFood();
            }

            // *** GAME RENDERING ***

            batch.begin();
            // Draw background
            batch.draw(backgroundImage, 0, 0, 10, 20);
            // Draw hearts
            batch.draw(heartsImage, 3.5f, 19, 3, 1);
            // Draw scores
            batch.setProjectionMatrix(hudCamera.combined); // switches the batch to the HUD camera's projection
            // Penalties subtract without a floor, so the shown score can be negative.
            font.draw(batch, String.valueOf(score), 5, 990);
            // timeLeft counts down once per tick. It is the value tested against 0 to end the
            // level.
            font.draw(batch, String.valueOf(timeLeft), 400, 990);
            batch.setProjectionMatrix(camera.combined); // changes rendered camera back
            if (OptionsScreen.accelerometerOn == true)
                handleTiltControls();
            else
                handleTouchControls();
            world.getBodies(bodies);

            // render user character
            batch.draw(handImage, (player.getPosition().x - handRadius), (player.getPosition().y - handRadius), (handRadius * 2), (handRadius * 2));

            for (Body body : bodies) {
                // Wall and ground bodies are skipped. Every other body is assumed to have a circle
                // fixture at index 0, which all spawn methods provide through createFixtureDef.
                if (body.getUserData() == "wall" || body.getUserData() == "ground") {
                    continue;
                }
                Fixture fixture = body.getFixtureList().get(0);
                Shape shape = fixture.getShape();
                float radius = shape.getRadius();
                Texture texture = (Texture)body.getUserData();

                batch.draw(
                        texture,
                        body.getPosition().x - radius,
                        body.getPosition().y - radius,
                        radius,
                        radius,
                        radius * 2,
                        radius * 2,
                        1f,1f,1f,
                        0,0,
                        texture.getWidth(),
                        texture.getHeight(),
                        false,
                        false
                );
            }
            // updateHearts may set gameOver. The switch to GameOverScreen happens in the else
            // branch on the next frame.
            updateHearts();
            batch.end();
            // The world is stepped after drawing, and queued bodies are destroyed only after the
            // step.
            stepWorld(com.badlogic.gdx.Gdx.graphics.getDeltaTime());

            destroyQueuedBodies();
        } else {
            disposeResources();
            game.setScreen(new GameOverScreen(game, score, "level1"));
        }

        // ends the level if timeLeft reaches 0 while lives are left
        if (!gameOver && timeLeft <= 0) {
            // The score must be strictly above 3000. Exactly 3000 leads to GameOverScreen.
            if (score > 3000) {
                game.setScreen(new LevelCompleteScreen(game, score, "level1"));
            }else{
                game.setScreen(new GameOverScreen(game, score, "level1"));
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
            heartsImage.dispose();
            heartsImage = new Texture("hearts2.png");
        } else if (lives == 1) {
            heartsImage.dispose();
            heartsImage = new Texture("hearts1.png");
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
        if (collectedItem.getUserData() == pizzaImage || collectedItem.getUserData() == hamburgerImage) {
            value = bigFoodScore;
        }else{
            value = smallFoodScore;
        }

        // Eating the same food again gives the base value minus comboBonus and resets the combo. A
        // different food raises comboCount and adds comboBonus times comboCount. Example: apple
        // 100+35=135, then pizza 50+70=120, then pizza again 50-35=15. lastEatenFood starts null,
        // so the first food always counts as different.
        if (collectedItem.getUserData() == lastEatenFood) {
            value = value-comboBonus;
            comboCount = 0;
        }else if (collectedItem.getUserData() != lastEatenFood) {
            comboCount++;
            value = value + (comboBonus*comboCount);
        }
        score+=value;
    }

    // This is used to make character move on devices that have accelerometer (like phones).
    public void handleTiltControls() {
        if (OptionsScreen.accelerometerOn == true) {
            tiltInput = com.badlogic.gdx.Gdx.input.getAccelerometerX();
            if (tiltInput < -0.5) {
                // Moves the player right
                player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(5, 0));
            } else if (tiltInput > 0.5) {
                // Moves the player left
                player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-5, 0));
            } else {
                // Held level, the player stands still
                player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, 0));
            }
            if (shootArea.contains(touchPoint.x, touchPoint.y) && shootCooldown == 0) {
                if (com.badlogic.gdx.Gdx.input.isTouched()) {
                    camera.unproject(touchPoint.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0));
                    spawnBullet(player.getPosition().x, player.getPosition().y, player.getUserData());
                }
            }
        }
    }
    // Checks for taps on the screen, if the area is doing a specific action. Used when the game is played with touch screen.
    public void handleTouchControls() {
        if (com.badlogic.gdx.Gdx.input.isTouched()) {
            camera.unproject(touchPoint.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0));
            // Right is tested before left. shootArea covers the whole 10x20 view, so a tap outside
            // the two bottom side areas (y below 5) fires.
            if (rightArea.contains(touchPoint.x, touchPoint.y)) {
                // Moves user to the right.
                player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(5, 0));
            } else if (leftArea.contains(touchPoint.x, touchPoint.y)) {
                // Moves user to the left.
                player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-5, 0));
            } else if (shootArea.contains(touchPoint.x, touchPoint.y) && shootCooldown == 0) {
                if (leftArea.contains(touchPoint.x, touchPoint.y) || rightArea.contains(touchPoint.x, touchPoint.y)) {
                    // Do nothing.
                } else
                    spawnBullet(player.getPosition().x, player.getPosition().y, player.getUserData());
            }
        } else {
            // If there's no touch input stop the player.
            player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, 0));
        }
    }
    // Releases memory from resources.
    public void disposeResources() {
        countdownTask.cancel();
        music.dispose();
        batch.dispose();
        pam.dispose();
        font.dispose();
        world.dispose();
        tiledMap.dispose();
        ((com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer) mapRenderer).dispose();
        for (Texture texture : new Texture[] {backgroundImage, handImage, bulletImage, enemyImage, enemyBulletImage, pizzaImage,
                hamburgerImage, meatballsImage, saladImage, carrotImage, appleImage, heartsImage})
            texture.dispose();
    }
    // Bullet spawn method
    public void spawnBullet(float CoordinateX, float CoordinateY, Object bulletOwner) {
        Body bullet = world.createBody(createBodyDef(CoordinateX, CoordinateY));

        if (bulletOwner == handImage) {
            bullet.createFixture(createFixtureDef(0.25f, 1, 0, 0));
            bullet.setUserData(bulletImage);
            bullet.setGravityScale(0); // bullets are not affected by gravity
            bullet.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(0, 5), bullet.getWorldCenter(), true);
            // Only player bullets start shootCooldown, so the player waits one tick between shots.
            // Enemy bullets never touch it.
            shootCooldown = 1;
        } else if (bulletOwner == enemyImage) {
            bullet.createFixture(createFixtureDef(0.25f, 1, 0, 0));
            bullet.setUserData(enemyBulletImage);
            bullet.setGravityScale(0);
            bullet.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(0, -1), bullet.getWorldCenter(), true);
        }
    }

    // Chooses a random food item.
    public Texture pickRandomFood() {
        // Each value from 1 to 6 maps to one of the six foods. These six images are the ones every
        // food check in the collision rules tests for.
        int randomFood = com.badlogic.gdx.math.MathUtils.random(1, 6);
        if (randomFood == 1) {
            this.randomFood = pizzaImage;
        } else if (randomFood == 2) {
            this.randomFood = hamburgerImage;
        } else if (randomFood == 3) {
            this.randomFood = meatballsImage;
        } else if (randomFood == 4) {
            this.randomFood = saladImage;
        } else if (randomFood == 5) {
            this.randomFood = carrotImage;
        } else if (randomFood == 6) {
            this.randomFood = appleImage;
        }
        return this.randomFood;
    }
    // Destroys the bodies in the bodiesToRemove list and clears it.
    public void destroyQueuedBodies() {
        // a body queued twice, such as a bullet that hits two enemies at once, is destroyed once
        for (int i = bodiesToRemove.size - 1; i >= 0; i--)
            if (bodiesToRemove.indexOf(bodiesToRemove.get(i), true) < i) bodiesToRemove.removeIndex(i);
        for (Body body : bodiesToRemove)
            world.destroyBody(body);
        bodiesToRemove.clear();
    }

    // Spawn the falling food.
    public void spawnFood() {
        // At most 4 foods exist at once. The 2-tick cooldown starts only after a food actually
        // spawns.
        if (foodCount < 4) {
            Texture foodImage = pickRandomFood();
            // An x between 1 and 9 keeps food inside the 10-unit-wide view, and y 19 puts it at
            // the top row.
            Body food = world.createBody(createBodyDef(com.badlogic.gdx.math.MathUtils.random(1, 9), 19));
            food.createFixture(createFixtureDef(0.5f, 1, 0, 0));
            food.setGravityScale(0); // food is not affected by gravity
            food.setUserData(foodImage);
            food.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, -foodSpeed));
            foodCount++;
            foodSpawnCooldown = 2;
        }
    }

    // Spawn the moving enemies.
    public void spawnEnemy() {
        // At most 5 enemies exist at once. enemyCount must be lowered whenever an enemy is
        // removed, or spawning stops.
        if (enemyCount < 5) {
            Body enemy = world.createBody(createBodyDef(com.badlogic.gdx.math.MathUtils.random(1, 9), 19));
            enemy.createFixture(createFixtureDef(0.7f, 1, 0, 0));
            enemy.setGravityScale(0); // enemies are not affected by gravity
            enemy.setUserData(enemyImage);
            enemy.setLinearVelocity(new com.badlogic.gdx.math.Vector2(enemySpeed, 0));
            enemyCount++;
            enemySpawnCooldown = 5;
        }
    }

    // Main time related method.
    private Timer.Task countdownTask;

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
            world.step(timeStep, 8, 3);
            accumulator -= timeStep;
        }
    }

    // Method that creates a body
    private com.badlogic.gdx.physics.box2d.BodyDef createBodyDef(float BodyX, float BodyY) {
        com.badlogic.gdx.physics.box2d.BodyDef BodyDefinition = new com.badlogic.gdx.physics.box2d.BodyDef();
        // Spawned objects must be dynamic so their velocity moves them.
        BodyDefinition.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody; // DynamicBody can be moved

        // Set the coordinates for the body box2d coords
        BodyDefinition.position.set(BodyX, BodyY);
        return BodyDefinition;
    }

    // Method that creates the physical shape and material properties of the body
    private com.badlogic.gdx.physics.box2d.FixtureDef createFixtureDef(float radius, float density, float friction, float restitution) {
        com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef = new com.badlogic.gdx.physics.box2d.FixtureDef();
        fixtureDef.density = density; // How dense is the body, how heavy it is
        fixtureDef.friction = friction; // How 'slippery' the body is
        fixtureDef.restitution = restitution; // How bouncy the body is like a ball
        Shape shape = new CircleShape();
        // The radius is the only size a body has. Every body built here is a circle, which the
        // drawing loop relies on.
        shape.setRadius(radius);
        fixtureDef.shape = shape;
        return fixtureDef;
    }

    @Override
    public void dispose() {
    }
}
