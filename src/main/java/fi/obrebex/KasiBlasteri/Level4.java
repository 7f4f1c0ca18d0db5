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
 * 
 * level 4 screen, which includes side moving enemies and emotion blocks 
 * that fall from sky and are caught with the hand.
 * 
 *
 */

public class Level4 implements Screen {
    BlasteriGame game;
    com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
    
    com.badlogic.gdx.graphics.OrthographicCamera worldCamera;
    com.badlogic.gdx.graphics.OrthographicCamera hudCamera;
    
	// variables for hit info, touch info, score etc.
    private Texture backgroundTexture;
    private Texture handTexture;
    private Texture bulletTexture;
    private Texture enemyTexture;
    private Texture enemyBulletTexture;
    private Texture griefTexture;
    private Texture angerTexture;
    private Texture confusionTexture;
    private Texture joyTexture;
    private Texture fearTexture;
    private Texture heartsTexture;
    
    private Texture lastEnemyTexture;
    /**
     * This holds the type of the last caught falling block. It is null until the first catch, so
     * the first catch always counts as a new type.
     */
    Texture lastHitType;
    
    com.badlogic.gdx.graphics.g2d.BitmapFont font;
    
    private com.badlogic.gdx.audio.Music music;
    private com.badlogic.gdx.audio.Sound hitSound;
    
    public static com.badlogic.gdx.maps.tiled.TiledMap tiledMap;
    com.badlogic.gdx.maps.tiled.TiledMapRenderer mapRenderer;
    
    // normal libgdx variables
    private Body player;
    
    private World world;
	private float tilt;
	private float handRadius;
    
	// touch input and areas where they are checked
    com.badlogic.gdx.math.Rectangle leftZone;
    com.badlogic.gdx.math.Rectangle rightZone;
    com.badlogic.gdx.math.Rectangle fireZone;
    com.badlogic.gdx.math.Vector3 touchPoint;
    
    /**
     * This speed is used both as the starting sideways speed of new enemies and as the speed after
     * a wall bounce.
     */
    private int wallBounceSpeed = 5;
    private int fallSpeed = 5;
    
    private int enemyCount = 0;
    private int fallingCount = 0;
    
    /**
     * Cooldowns and timeLeft are counted in ticks of tickTimers, not frames. A value of 0 means
     * the action is allowed, and ticking never drops a value below 0.
     */
    private int playerFireCooldown = 0;
    private int enemyFireCooldown = 0;
    private int enemySpawnCooldown = 0;
    private int fallingSpawnCooldown = 0;
    
    /**
     * timeLeft starts at 100 ticks. When it reaches 0, the level ends through the score check at
     * the end of the render method.
     */
    private int timeLeft = 100;
    
    com.badlogic.gdx.utils.Array<Body> bodiesToRemove = new com.badlogic.gdx.utils.Array<Body>();
    
    boolean gameOver = false;
    
    private int lives = 3;
    // Number of lives the hearts image currently shows
    private int heartsShown = 3;
    private int score = 0;
    /**
     * A kill adds 25, while being hit or letting an enemy reach the ground costs 100. Each of
     * those mistakes therefore undoes four kills.
     */
    private int killScore = 25;
    private int hitPenalty = 100;
    private int baseComboScore = 100;
    private int specialComboScore = 50;
    private int comboStep = 35;
    private int comboCount = 0;
    
	// second timer for in game time left and say spawning
    private Timer.Task tickTask = new Timer.Task() {
        @Override
        public void run() {
            tickTimers();
        }
    };
    
    private double timeAccumulator = 0;
    private float timeStep = 1f/60f;
    com.badlogic.gdx.utils.Array<Body> bodies;

    public Level4(BlasteriGame game) {
        this.game = game;
        this.batch = game.getBatch();
        worldCamera = new com.badlogic.gdx.graphics.OrthographicCamera();
        worldCamera.setToOrtho(false, 10, 20);
        hudCamera = new com.badlogic.gdx.graphics.OrthographicCamera();
        hudCamera.setToOrtho(false, 500, 1000);
        
        font = game.createFont(50);
        
        tiledMap = new com.badlogic.gdx.maps.tiled.TmxMapLoader().load("gameMap.tmx");
        // The 1/32 scale here and the 32f passed to MapBodyLoader below must stay equal so that
        // the collision bodies line up with the drawn map.
        mapRenderer = new com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer(tiledMap, 1f / 32);
        
        world = new World(new com.badlogic.gdx.math.Vector2(0, -9.8f), true);
        batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
        
        // zone information
        leftZone = new com.badlogic.gdx.math.Rectangle(0, 0, 3, 5);
        rightZone = new com.badlogic.gdx.math.Rectangle(7, 0, 3, 5);
        fireZone = new com.badlogic.gdx.math.Rectangle(0, 0, 10, 20);

        touchPoint = new com.badlogic.gdx.math.Vector3();
	    
        Timer.schedule(tickTask, 1, 1);
	    
        player = world.createBody(createBodyDef(5, 0.5f));
        
        backgroundTexture = new Texture("level4/level4background.png");
        handTexture = new Texture("hand.png");
        bulletTexture = new Texture("bullet.png");
        enemyTexture = new Texture("level4/level4enemy.png");
        enemyBulletTexture = new Texture("enemybullet.png");
        griefTexture = new Texture("level4/grief.png");
        angerTexture = new Texture("level4/anger.png");
        confusionTexture = new Texture("level4/confusion.png");
        joyTexture = new Texture("level4/joy.png");
        fearTexture = new Texture("level4/fear.png");
        heartsTexture = new Texture("hearts3.png");
        
        hitSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("SoundFiles/pam.wav"));
        music = com.badlogic.gdx.Gdx.audio.newMusic(com.badlogic.gdx.Gdx.files.internal("SoundFiles/social.wav"));

        if (OptionsScreen.musicOn) {
            music.setVolume(0.3f);
            music.setLooping(true);
            music.play();
        }
	    
        player.createFixture(createFixtureDef(0.64f, 0.0f, 0f, 0f));
        // createFixtureDef only ever builds circle shapes. The hand is drawn later using this
        // radius.
        handRadius = player.getFixtureList().get(0).getShape().getRadius();
        player.setUserData(handTexture);
	    
        MapBodyLoader.createStaticBodies(tiledMap, 32f, world, "Obstacles", "wall");
        MapBodyLoader.createStaticBodies(tiledMap, 32f, world, "Ground", "ground");
	    
        bodies = new com.badlogic.gdx.utils.Array<Body>();
	    
        world.setContactListener(new com.badlogic.gdx.physics.box2d.ContactListener() {
	        @Override
	        public void postSolve(Contact contact, ContactImpulse impulse) {
	            // Not used
	        }
	
	        @Override
	        public void beginContact(Contact contact) {
                Body a = contact.getFixtureA().getBody();
	            Body b = contact.getFixtureB().getBody();

                // if enemy hits the side walls in x axis the velocity will be set to other way direction
	            if (b.getUserData() == enemyTexture && a.getUserData() == "wall") { 
	                if (b.getLinearVelocityFromWorldPoint(b.getWorldCenter()).x < 0) { 
	                    // The bounce reverses the horizontal direction at wallBounceSpeed and
	                    // always sets a downward speed of 1. This makes side-moving enemies drift
	                    // lower with each wall hit.
	                    b.setLinearVelocity(wallBounceSpeed, -1);
	                } else if (b.getLinearVelocityFromWorldPoint(b.getWorldCenter()).x > 0) {
	                    b.setLinearVelocity(-wallBounceSpeed, -1); 
	                }
	            }
	            
	            // if enemy touches hand then enemy is destroyed, score decreases and one live is taken
	            if (a.getUserData() == handTexture && b.getUserData() == enemyTexture) {
	                bodiesToRemove.add(contact.getFixtureB().getBody());
	                lives--;
	                score -= hitPenalty;
	                enemyCount--;
	            } else if (b.getUserData() == handTexture && a.getUserData() == enemyTexture) {
	                bodiesToRemove.add(contact.getFixtureA().getBody());
	                lives--;
	                score -= hitPenalty;
	                enemyCount--;
	            }
	            
	            // if bullet touches wall, bullet is removed
	            if (b.getUserData() == bulletTexture && a.getUserData() == "wall") {
	            	hitSound.play(0.2f);
	                bodiesToRemove.add(contact.getFixtureB().getBody());
	            }
	            
	            // if bullet hits enemy both are destroyed and score increases
	            if ((a.getUserData() == bulletTexture && b.getUserData() == enemyTexture)
	                    || (a.getUserData() == enemyTexture && b.getUserData() == bulletTexture)) {
	                hitSound.play(0.5f);
	                bodiesToRemove.add(contact.getFixtureA().getBody());
	                bodiesToRemove.add(contact.getFixtureB().getBody());
	                score += killScore;
	                // Decrementing enemyCount frees a slot under the cap of 6 in spawnEnemy.
	                enemyCount--;

	            }
	            
	            // enemy bullet will be destroyed if it hits the ground
	            if (b.getUserData() == enemyBulletTexture && a.getUserData() == "ground") {
	            	hitSound.play(0.5f);
	                bodiesToRemove.add(contact.getFixtureB().getBody());
	            }
	            
	            // enemy bullet will be removed if it touches hand and one live is deducted
	            if ((b.getUserData() == enemyBulletTexture && a.getUserData() == handTexture)
                        || (a.getUserData() == enemyBulletTexture && b.getUserData() == handTexture)) {
                    // remove the bullet, never the hand
                    bodiesToRemove.add(b.getUserData() == enemyBulletTexture ? contact.getFixtureB().getBody() : contact.getFixtureA().getBody());
                    // The hit costs a life and the penalty. updateHearts reacts to the new count
                    // in the same frame.
                    score -= hitPenalty;
                    lives--;
                }
                
	            // enemy type blocks are removed if they hit the hand, player gets combo bonuses by collecting different types in a row
                if (a.getUserData() == handTexture && (b.getUserData() == griefTexture
                        || b.getUserData() == angerTexture || b.getUserData() == confusionTexture || b.getUserData() == joyTexture
                        || b.getUserData() == fearTexture)) {
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    // Decrementing fallingCount frees a slot under the cap of 4 in
                    // spawnFallingEnemy.
                    fallingCount--;
                    addScore(contact.getFixtureB().getBody());
                    // lastHitType is updated only after addScore has run, so addScore compares the
                    // caught block with the previous catch. Swapping these two lines would make
                    // every catch count as a repeat.
                    lastHitType = (Texture) b.getUserData();
                } else if (b.getUserData() == handTexture && (a.getUserData() == griefTexture
                        || a.getUserData() == angerTexture
                        || a.getUserData() == confusionTexture || a.getUserData() == joyTexture
                        || a.getUserData() == fearTexture)) {
                    bodiesToRemove.add(contact.getFixtureA().getBody());
                    fallingCount--;
                    addScore(contact.getFixtureA().getBody());
                    lastHitType = (Texture) a.getUserData();
                }
	            
	            // if emotion block touches ground, the block is just removed without any penalty
                if (a.getUserData() == "ground" && (b.getUserData() == griefTexture
                        || b.getUserData() == angerTexture || b.getUserData() == confusionTexture || b.getUserData() == joyTexture
                        || b.getUserData() == fearTexture)) {
                    bodiesToRemove.add(contact.getFixtureB().getBody());
                    // Decrementing fallingCount frees a slot under the cap of 4 in
                    // spawnFallingEnemy.
                    fallingCount--;
                }
	            
	            // if enemy touches ground, enemy is destroyed and score decreases
	            if (a.getUserData() == "ground" && b.getUserData() == enemyTexture) {
	                bodiesToRemove.add(contact.getFixtureB().getBody());
	                // Decrementing enemyCount frees a slot under the cap of 6 in spawnEnemy.
	                enemyCount--;
	                score -= hitPenalty;
	            }
	        }
	
	        @Override
	        public void endContact(Contact contact) {
	            // Not used
	        }
	
	        @Override
	        public void preSolve(Contact contact, Manifold manifold) {
	            Body a = contact.getFixtureA().getBody();
	            Body b = contact.getFixtureB().getBody();
	    	    // disable collisions between enemy blocks and enemies
                if (((a.getUserData() == griefTexture
                            || a.getUserData() == angerTexture
                            || a.getUserData() == confusionTexture || a.getUserData() == joyTexture
                            || a.getUserData() == fearTexture)
                        && b.getUserData() == enemyTexture)
                        || ((b.getUserData() == griefTexture
                                || b.getUserData() == angerTexture
                                || b.getUserData() == confusionTexture
                                || b.getUserData() == joyTexture
                                || b.getUserData() == fearTexture)
                                && a.getUserData() == enemyTexture)) {
                    contact.setEnabled(false);
                }
	    	    // disable collisions between enemy blocks and bullets
	    	    if (((a.getUserData() == griefTexture
	                        || a.getUserData() == angerTexture
	                        || a.getUserData() == confusionTexture || a.getUserData() == joyTexture
	                        || a.getUserData() == fearTexture)
	                    && b.getUserData() == bulletTexture)
	                    || ((b.getUserData() == griefTexture
	                            || b.getUserData() == angerTexture
	                            || b.getUserData() == confusionTexture
	                            || b.getUserData() == joyTexture
	                            || b.getUserData() == fearTexture)
	                            && a.getUserData() == bulletTexture)) {
	                contact.setEnabled(false);
	    	    }
                
	    	    // disable collisions between enemy blocks and enemy bullets
	    	    if (((a.getUserData() == griefTexture
                            || a.getUserData() == angerTexture
                            || a.getUserData() == confusionTexture || a.getUserData() == joyTexture
                            || a.getUserData() == fearTexture)
                        && b.getUserData() == enemyBulletTexture)
                        || ((b.getUserData() == griefTexture
                                || b.getUserData() == angerTexture
                                || b.getUserData() == confusionTexture
                                || b.getUserData() == joyTexture
                                || b.getUserData() == fearTexture)
                                && a.getUserData() == enemyBulletTexture)) {
                    contact.setEnabled(false);
                }
	    	    
	    	    // disable collisions between two bullets
	    	    if (a.getUserData() == bulletTexture && b.getUserData() == bulletTexture) {
	    	        contact.setEnabled(false);
	    	    }
	    	    // disables collision between two enemy bullets
	    	    if (a.getUserData() == enemyBulletTexture
	                    && b.getUserData() == enemyBulletTexture) {
	                contact.setEnabled(false);
	            }
	    	    // disables collision between enemy bullet and player bullet
	            if ((a.getUserData() == bulletTexture && b.getUserData() == enemyBulletTexture)
	                    || (b.getUserData() == bulletTexture && a.getUserData() == enemyBulletTexture)) {
	                contact.setEnabled(false);
	            }
	            // disables collision between enemy and enemy bullet
	            if ((a.getUserData() == enemyTexture && b.getUserData() == enemyBulletTexture)
	                    || (b.getUserData() == enemyTexture && a.getUserData() == enemyBulletTexture)) {
	                contact.setEnabled(false);
	            }
	    	    // disables collision between two enemy units
	    	    if (a.getUserData() == enemyTexture && b.getUserData() == enemyTexture) {
	    	        contact.setEnabled(false);
	    	    }
	        }
	    });
    }
    
    /**
     * This is a fixed-step loop. Every step uses exactly 1/60 s and any leftover time carries into
     * the next frame. For example, a delta of 0.04 runs 2 steps and keeps about 0.0067 s.
     */
    private void stepWorld(float delta) {
        // Long frames are capped at 0.25 s, so one frame never runs more than 15 steps.
        if(delta > 0.25f) {
            delta = 0.25f;
        }
        timeAccumulator += delta;

        while (timeAccumulator >= timeStep) {
            world.step(timeStep, 8, 3);
            timeAccumulator -= timeStep;
        }
    }
    
	// helper function for second timer to decrease values
    private void tickTimers() {
        if (playerFireCooldown > 0) {
            playerFireCooldown--;
        }

        if (enemyFireCooldown > 0) {
            enemyFireCooldown--;
        }
        if (enemySpawnCooldown > 0) {
            enemySpawnCooldown--;
        }
        if(fallingSpawnCooldown > 0) {
            fallingSpawnCooldown--;
        }
        if (timeLeft > 0) {
            timeLeft--;
        }
    }

	// creates body class with given coordinates, from that we create other obejcts
    private com.badlogic.gdx.physics.box2d.BodyDef createBodyDef(float x, float y) {
        com.badlogic.gdx.physics.box2d.BodyDef bodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
        bodyDef.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(x, y);
        return bodyDef;
    }

	// helper function to creates fixture for gives body class, from given parameters
    private com.badlogic.gdx.physics.box2d.FixtureDef createFixtureDef(float radius, float density, float
            friction, float restitution) {
        com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef = new com.badlogic.gdx.physics.box2d.FixtureDef();
        fixtureDef.density = density;
        fixtureDef.friction = friction;
        fixtureDef.restitution = restitution;

        CircleShape shape = new CircleShape();
        shape.setRadius(radius);
        fixtureDef.shape = shape;

        return fixtureDef;
    }
    
    // there is few hearts images which have different number of hearts 
    // depending on player amount of lives
    public void updateHearts() {
        // The image is reloaded only when lives changes.
        if (lives == heartsShown) {
            return;
        }
        switch (lives) {
            // With 3 lives the starting texture is kept.
            case 3:
                break;
            case 2:
            	heartsTexture.dispose();
            	heartsTexture = new Texture("hearts2.png");
            	break;
            case 1:
            	heartsTexture.dispose();
            	heartsTexture = new Texture("hearts1.png");
            	break;
            default:
            	// Reaching zero lives or below only sets the flag. The screen switches on the next call to
            	// the render method.
            	gameOver = true;
            	break;
        }
        heartsShown = lives;
    }
    
    // touch input, side zones move the hand and the fire zone shoots bullets
    public void handleInput() {
        if (com.badlogic.gdx.Gdx.input.isTouched()) {
            worldCamera.unproject(touchPoint.set(com.badlogic.gdx.Gdx.input.getX(),
                    com.badlogic.gdx.Gdx.input.getY(), 0));
            // A touch in a side zone only moves the hand and never fires.
            if (rightZone.contains(touchPoint.x, touchPoint.y)) {
                player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(5, 0));
            } else if (leftZone.contains(touchPoint.x, touchPoint.y)) {
                player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-5, 0));
            } else if (fireZone.contains(touchPoint.x, touchPoint.y) && playerFireCooldown == 0 && !leftZone.contains(touchPoint.x, touchPoint.y) && !rightZone.contains(touchPoint.x, touchPoint.y)) {
                spawnBullet(player.getPosition().x,
                  player.getPosition().y, player.getUserData());
            }
        } else {
            // Releasing the touch stops the hand at once.
            player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, 0));
        }
    }

	// just to destroy and stop objects I need to destroy on that level.
    public void disposeResources() {
        tickTask.cancel();
        music.dispose();
        batch.dispose();
        hitSound.dispose();
        font.dispose();
        world.dispose();
        tiledMap.dispose();
        ((com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer) mapRenderer).dispose();
        for (Texture texture : new Texture[] {backgroundTexture, handTexture, bulletTexture, enemyTexture, enemyBulletTexture,
                griefTexture, angerTexture, confusionTexture, joyTexture, fearTexture, heartsTexture})
            texture.dispose();
    }
    
	// spawn bullet at given coordinates and from given object, fires bullet based on who created it, player or enemy
    public void spawnBullet(float bulletX, float bulletY, Object owner) {
        Body bullet = world.createBody(createBodyDef(bulletX, bulletY));
        // Only handTexture and enemyTexture choose a bullet type. Player bullets get an upward
        // impulse and enemy bullets a downward one.
        if (owner == handTexture) {
            bullet.createFixture(createFixtureDef(0.25f, 1f, 0.0f,
                    0f));
            bullet.setUserData(bulletTexture);
            bullet.setGravityScale(0);
            bullet.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(0, 5),
            bullet.getWorldCenter(), true);
            // The player can fire again after one tick of tickTimers.
            playerFireCooldown = 1;
        } else if (owner == enemyTexture) {
            bullet.createFixture(createFixtureDef(0.25f, 1f, 0.0f,
                    0f));
            bullet.setUserData(enemyBulletTexture);
            bullet.setGravityScale(0);
            bullet.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(0, -1),
            bullet.getWorldCenter(), true);
        }
    }

	// enemies are spawned randomly of all 5 types
    public Texture randomEnemyTexture(){
        // Values 1 to 5 each choose one of the five types.
        int randomInteger = com.badlogic.gdx.math.MathUtils.random(1, 5);
        switch (randomInteger){
            case 1: 
            	lastEnemyTexture = griefTexture;
                break;
            case 2: 	            
            	lastEnemyTexture = angerTexture;
                break;
            case 3:
            	lastEnemyTexture = confusionTexture;
            	break;
            case 4:
            	lastEnemyTexture = joyTexture;
            	break;
            case 5:
            	lastEnemyTexture = fearTexture;
            	break;
        }
		return lastEnemyTexture;
    }
    
    // destroys bodies after collisions
    public void destroyQueuedBodies() {
        // a body queued twice, such as a bullet that hits two enemies at once, is destroyed once
        for (int i = bodiesToRemove.size - 1; i >= 0; i--)
            if (bodiesToRemove.indexOf(bodiesToRemove.get(i), true) < i) bodiesToRemove.removeIndex(i);
        for (Body body: bodiesToRemove) {
            world.destroyBody(body);
        }
        bodiesToRemove.clear();
    }
    
    public void spawnFallingEnemy() {
        if(fallingCount < 4) {
            Texture enemyType = randomEnemyTexture();
            
    	    // random spawn in top of stage, spawns every 3 seconds
            int spawnX = com.badlogic.gdx.math.MathUtils.random(1, 9);
            // Falling blocks spawn near the top of the 20-unit-high world and start moving down at
            // fallSpeed.
            int spawnY = 19;
            Body enemy = world.createBody(createBodyDef(spawnX, spawnY));
            enemy.createFixture(createFixtureDef(0.5f, 1f, 0f, 0f));
            enemy.setGravityScale(0);
            enemy.setUserData(enemyType);
            enemy.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, -fallSpeed));
            fallingCount++;
            // The next falling block may spawn 3 ticks later, and only while fewer than 4 are on
            // screen.
            fallingSpawnCooldown = 3;
        }
    }
    
	// spawns enemy from either randomly side of screen on some case and moves to side of stage with some speed
    public void spawnEnemy(){
        if(enemyCount < 6) {
            int spawnX = com.badlogic.gdx.math.MathUtils.random(1, 9);
            int spawnY = com.badlogic.gdx.math.MathUtils.random(16, 19);

            Body enemy = world.createBody(createBodyDef(spawnX, spawnY));
            enemy.createFixture(createFixtureDef(0.7f, 1f,
                    0.0f, 0f));
            enemy.setGravityScale(0);
            enemy.setUserData(enemyTexture);
            enemy.setLinearVelocity(new com.badlogic.gdx.math.Vector2(wallBounceSpeed, 0));
            enemyCount++;
            // The next enemy may spawn 3 ticks later, and only while fewer than 6 are alive.
            enemySpawnCooldown = 3;
        }
    }

    @Override
    public void render(float delta) {
        if (!gameOver) {
	        com.badlogic.gdx.Gdx.gl.glClearColor(0, 0, 0, 1);
	        // clear the color buffer
	        com.badlogic.gdx.Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT);	
	        worldCamera.update();
	        mapRenderer.setView(worldCamera);
	        mapRenderer.render();
	
	        if(enemySpawnCooldown == 0) {
	        	spawnEnemy();
	        }
	        
            if (enemyFireCooldown == 0) {
                for (Body enemy : bodies) {
                    if (enemy.getUserData() == enemyTexture) {
                        spawnBullet(enemy.getPosition().x, enemy.getPosition().y, enemy.getUserData());
                    }
                }
                // All enemy bodies fire at once, and then none fire again until 3 ticks of
                // tickTimers have passed.
                enemyFireCooldown = 3;
            }
	
	        if(fallingSpawnCooldown == 0) {
	        	spawnFallingEnemy();
	        }
	        
	        batch.begin();
            batch.draw(backgroundTexture, 0, 0, 10, 20);
            
            batch.draw(heartsTexture, 3.5f, 19, 3, 1);
            
            batch.setProjectionMatrix(hudCamera.combined);
            
            font.draw(batch, String.valueOf(score), 50, 990);
            font.draw(batch, String.valueOf(timeLeft), 400, 990);
	        
	        batch.setProjectionMatrix(worldCamera.combined);
	        
            if(OptionsScreen.accelerometerOn) {
            	handleAccelerometer();
            } else {
            	handleInput();
            }
	        
	        world.getBodies(bodies);
	        
            batch.draw(handTexture, (player.getPosition().x - handRadius),
                    player.getPosition().y - handRadius, handRadius * 2, handRadius * 2);
            for (Body body: bodies) {
            	// Wall and ground bodies carry a string rather than a texture, so they must be
            	// skipped before the cast to Texture below.
            	if(body.getUserData() != "wall" && body.getUserData() != "ground") {
	                  // createFixtureDef only ever builds circle shapes.
	                  float radius = body.getFixtureList()
	                            .get(0).getShape().getRadius();
                      Texture texture = (Texture) body
                              .getUserData();
                      batch.draw(texture, body.getPosition().x
                    		- radius, body.getPosition().y - radius, radius,
                              radius, radius * 2, radius * 2, 1, 1,
                              1, 0, 0, texture.getWidth(),
                              texture.getHeight(), false, false);
            	}
            }
            updateHearts();
            batch.end();
            
            stepWorld(com.badlogic.gdx.Gdx.graphics.getDeltaTime());
	        // Queued bodies are destroyed only after stepping has finished. The contact handlers
	        // above only add to bodiesToRemove, because they run while the world is being stepped.
	        destroyQueuedBodies();
        } else {
            disposeResources();
            game.setScreen(new GameOverScreen(game, score, "level4"));
        }
        // When time runs out with lives left, the level counts as passed only with a score strictly
        // above 3500. A score of exactly 3500 still leads to the game over screen.
        if (!gameOver && timeLeft <= 0){
            if(score > 3500){
                game.setScreen(new LevelCompleteScreen(game, score, "level4"));
            } else {
                game.setScreen(new GameOverScreen(game, score, "level4"));
            }
            disposeResources();
        }
    }

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		
	}

	@Override
	public void pause() {
		if(OptionsScreen.musicOn){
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
        // The score is saved whenever this method is called, not only at the end of the level.
        game.saveHighScore(score);
	}

	// phone has position, which is measured when player tilts the phone, value of position will change body velocity
	public void handleAccelerometer() {
		if (OptionsScreen.accelerometerOn) {
			tilt = com.badlogic.gdx.Gdx.input.getAccelerometerX();
			
			if (tilt < -0.5) {
            	player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(5, 0));
			} else if (tilt > 0.5) {
	        	player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-5, 0));
	        } else {
	        	player.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, 0));
	        }
			
            // shooting is done with touch
            if (fireZone.contains(touchPoint.x, touchPoint.y) && playerFireCooldown == 0 
        			&& com.badlogic.gdx.Gdx.input.isTouched()) {
        		worldCamera.unproject(touchPoint.set(com.badlogic.gdx.Gdx.input.getX(),
                        com.badlogic.gdx.Gdx.input.getY(), 0));
            	spawnBullet(player.getPosition().x, player.getPosition().y, player.getUserData());
            }
        }
	}
	
    /**
     * Grief and anger start from 50 and the other types from 100. A repeat of the last caught type
     * loses 35 and resets the combo. A new type adds comboCount times 35. For example, catching
     * joy, then fear, then fear gives 135, then 170, then 65. A repeated grief gives only 15.
     */
    public void addScore(Body hitEnemy) {
        int scoreToAdd = 0;
        if(hitEnemy.getUserData() == griefTexture || hitEnemy.getUserData() == angerTexture){
            scoreToAdd = specialComboScore;
        } else {
            scoreToAdd = baseComboScore;
        }

        if (hitEnemy.getUserData() == lastHitType) {
            scoreToAdd -= comboStep;
            comboCount = 0;
        } else if (hitEnemy.getUserData() != lastHitType) {
            comboCount++;
            scoreToAdd += comboCount * comboStep;
        }
        score += scoreToAdd;
    }

    @Override
    public void dispose() {
    }
}
