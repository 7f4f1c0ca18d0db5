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

/**
 * 
 * level 4 screen, which includes side moving enemies and emotion blocks 
 * that fall from sky and are caught with the hand.
 * 
 *
 */

public class Level4 implements n {
    BlasteriGame game;
    com.badlogic.gdx.graphics.g2d.f batch;
    
    a.a.a.s.j worldCamera;
    a.a.a.s.j hudCamera;
    
	// variables for hit info, touch info, score etc.
    private m backgroundTexture;
    private m handTexture;
    private m bulletTexture;
    private m enemyTexture;
    private m enemyBulletTexture;
    private m griefTexture;
    private m angerTexture;
    private m confusionTexture;
    private m joyTexture;
    private m fearTexture;
    private m heartsTexture;
    
    private m lastEnemyTexture;
    /**
     * This holds the type of the last caught falling block. It is null until the first catch, so
     * the first catch always counts as a new type.
     */
    m lastHitType;
    
    com.badlogic.gdx.graphics.g2d.b font;
    
    private a.a.a.p.a_2 music;
    
    public static a.a.a.t.k.b tiledMap;
    a.a.a.t.k.d mapRenderer;
    
    // normal libgdx variables
    private Body player;
    
    private World world;
	private float tilt;
	private float handRadius;
    
	// touch input and areas where they are checked
    com.badlogic.gdx.math.h leftZone;
    com.badlogic.gdx.math.h rightZone;
    com.badlogic.gdx.math.h fireZone;
    com.badlogic.gdx.math.j touchPoint;
    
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
    
    com.badlogic.gdx.utils.a_2<Body> bodiesToRemove = new com.badlogic.gdx.utils.a_2<Body>();
    
    boolean gameOver = false;
    
    private int lives = 3;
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
    private c0.a_2 tickTask = new c0.a_2() {
        @Override
        public void run() {
            tickTimers();
        }
    };
    
    private double timeAccumulator = 0;
    private float timeStep = 1f/60f;
    com.badlogic.gdx.utils.a_2<Body> bodies;

    public Level4(BlasteriGame game) {
        this.game = game;
        this.batch = game.getBatch();
        worldCamera = new a.a.a.s.j();
        worldCamera.c(false, 10, 20);
        hudCamera = new a.a.a.s.j();
        hudCamera.c(false, 500, 1000);
        
        font = game.createFont(50);
        
        tiledMap = new a.a.a.t.k.i().y("gameMap.tmx");
        // The 1/32 scale here and the 32f passed to MapBodyLoader below must stay equal so that
        // the collision bodies line up with the drawn map.
        mapRenderer = new a.a.a.t.k.k.b(tiledMap, 1f / 32);
        
        world = new World(new com.badlogic.gdx.math.i(0, -9.8f), true);
        batch = new com.badlogic.gdx.graphics.g2d.f();
        
        // zone information
        leftZone = new com.badlogic.gdx.math.h(0, 0, 3, 5);
        rightZone = new com.badlogic.gdx.math.h(7, 0, 3, 5);
        fireZone = new com.badlogic.gdx.math.h(0, 0, 10, 20);

        touchPoint = new com.badlogic.gdx.math.j();
	    
        c0.c(tickTask, 1, 1);
	    
        player = world.e(createBodyDef(5, 0.5f));
        
        backgroundTexture = new m("level4/level4background.png");
        handTexture = new m("hand.png");
        bulletTexture = new m("bullet.png");
        enemyTexture = new m("level4/level4enemy.png");
        enemyBulletTexture = new m("enemybullet.png");
        griefTexture = new m("level4/grief.png");
        angerTexture = new m("level4/anger.png");
        confusionTexture = new m("level4/confusion.png");
        joyTexture = new m("level4/joy.png");
        fearTexture = new m("level4/fear.png");
        heartsTexture = new m("hearts3.png");
        
        a.a.a.p.b hitSound = a.a.a.g.c.e(a.a.a.g.e.b("SoundFiles/pam.wav"));
        music = a.a.a.g.c.j(a.a.a.g.e.b("SoundFiles/social.wav"));

        if (OptionsScreen.musicOn) {
            music.n(0.3f);
            music.l(true);
            music.q();
        }
	    
        player.b(createFixtureDef(0.64f, 0.0f, 0f, 0f));
        // The cast to CircleShape holds because createFixtureDef only ever builds circle shapes.
        // The hand is drawn later using this radius.
        handRadius = ((CircleShape) player.d().i(0).c()).b();
        player.n(handTexture);
	    
        MapBodyLoader.createStaticBodies(tiledMap, 32f, world, "Obstacles", "wall");
        MapBodyLoader.createStaticBodies(tiledMap, 32f, world, "Ground", "ground");
	    
        bodies = new com.badlogic.gdx.utils.a_2<Body>();
	    
        world.C(new com.badlogic.gdx.physics.box2d.c() {
	        @Override
	        public void a(Contact contact, ContactImpulse impulse) {
	            // Not used
	        }
	
	        @Override
	        public void b(Contact contact) {
                Body a = contact.a().a();
	            Body b = contact.b().a();

                // if enemy hits the side walls in x axis the velocity will be set to other way direction
	            if (b.h() == enemyTexture && a.h() == "wall") { 
	                if (b.f(b.i()).a < 0) { 
	                    // The bounce reverses the horizontal direction at wallBounceSpeed and
	                    // always sets a downward speed of 1. This makes side-moving enemies drift
	                    // lower with each wall hit.
	                    b.l(wallBounceSpeed, -1);
	                } else if (b.f(b.i()).a > 0) {
	                    b.l(-wallBounceSpeed, -1); 
	                }
	            }
	            
	            // if enemy touches hand then enemy is destroyed, score decreases and one live is taken
	            if (a.h() == handTexture && b.h() == enemyTexture) {
	                bodiesToRemove.a(contact.b().a());
	                lives--;
	                score -= hitPenalty;
	            } else if (b.h() == handTexture && a.h() == enemyTexture) {
	                bodiesToRemove.a(contact.a().a());
	                lives--;
	                score -= hitPenalty;
	            }
	            
	            // if bullet touches wall, bullet is removed
	            if (b.h() == bulletTexture && a.h() == "wall") {
	            	hitSound.s(0.2f);
	                bodiesToRemove.a(contact.b().a());
	            }
	            
	            // if bullet hits enemy both are destroyed and score increases
	            if ((a.h() == bulletTexture && b.h() == enemyTexture)
	                    || (a.h() == enemyTexture && b.h() == bulletTexture)) {
	                hitSound.s(0.5f);
	                bodiesToRemove.a(contact.a().a());
	                bodiesToRemove.a(contact.b().a());
	                score += killScore;
	                // Decrementing enemyCount frees a slot under the cap of 6 in spawnEnemy.
	                enemyCount--;

	            }
	            
	            // enemy bullet will be destroyed if it hits the ground
	            if (b.h() == enemyBulletTexture && a.h() == "ground") {
	            	hitSound.s(0.5f);
	                bodiesToRemove.a(contact.b().a());
	            }
	            
	            // enemy bullet will be removed if it touches hand and one live is deducted
	            if ((b.h() == enemyBulletTexture && a.h() == handTexture)
                        || (a.h() == enemyBulletTexture && b.h() == handTexture)) {
                    // remove the bullet, never the hand
                    bodiesToRemove.a(b.h() == enemyBulletTexture ? contact.b().a() : contact.a().a());
                    // The hit costs a life and the penalty. updateHearts reacts to the new count
                    // in the same frame.
                    score -= hitPenalty;
                    lives--;
                }
                
	            // enemy type blocks are removed if they hit the hand, player gets combo bonuses by collecting different types in a row
                if (a.h() == handTexture && (b.h() == griefTexture
                        || b.h() == angerTexture || b.h() == confusionTexture || b.h() == joyTexture
                        || b.h() == fearTexture)) {
                    bodiesToRemove.a(contact.b().a());
                    // Decrementing fallingCount frees a slot under the cap of 4 in
                    // spawnFallingEnemy.
                    fallingCount--;
                    addScore(contact.b().a());
                    // lastHitType is updated only after addScore has run, so addScore compares the
                    // caught block with the previous catch. Swapping these two lines would make
                    // every catch count as a repeat.
                    lastHitType = (m) b.h();
                } else if (b.h() == handTexture && (a.h() == griefTexture
                        || a.h() == angerTexture
                        || a.h() == confusionTexture || a.h() == joyTexture
                        || a.h() == fearTexture)) {
                    bodiesToRemove.a(contact.a().a());
                    fallingCount--;
                    addScore(contact.a().a());
                    lastHitType = (m) a.h();
                }
	            
	            // if emotion block touches ground, the block is just removed without any penalty
                if (a.h() == "ground" && (b.h() == griefTexture
                        || b.h() == angerTexture || b.h() == confusionTexture || b.h() == joyTexture
                        || b.h() == fearTexture)) {
                    bodiesToRemove.a(contact.b().a());
                    // Decrementing fallingCount frees a slot under the cap of 4 in
                    // spawnFallingEnemy.
                    fallingCount--;
                }
	            
	            // if enemy touches ground, enemy is destroyed and score decreases
	            if (a.h() == "ground" && b.h() == enemyTexture) {
	                bodiesToRemove.a(contact.b().a());
	                // Decrementing enemyCount frees a slot under the cap of 6 in spawnEnemy.
	                enemyCount--;
	                score -= hitPenalty;
	            }
	        }
	
	        @Override
	        public void c(Contact contact) {
	            // Not used
	        }
	
	        @Override
	        public void d(Contact contact, Manifold manifold) {
	            Body a = contact.a().a();
	            Body b = contact.b().a();
	    	    // disable collisions between enemy blocks and enemies
                if (((a.h() == griefTexture
                            || a.h() == angerTexture
                            || a.h() == confusionTexture || a.h() == joyTexture
                            || a.h() == fearTexture)
                        && b.h() == enemyTexture)
                        || ((b.h() == griefTexture
                                || b.h() == angerTexture
                                || b.h() == confusionTexture
                                || b.h() == joyTexture
                                || b.h() == fearTexture)
                                && a.h() == enemyTexture)) {
                    contact.c(false);
                }
	    	    // disable collisions between enemy blocks and bullets
	    	    if (((a.h() == griefTexture
	                        || a.h() == angerTexture
	                        || a.h() == confusionTexture || a.h() == joyTexture
	                        || a.h() == fearTexture)
	                    && b.h() == bulletTexture)
	                    || ((b.h() == griefTexture
	                            || b.h() == angerTexture
	                            || b.h() == confusionTexture
	                            || b.h() == joyTexture
	                            || b.h() == fearTexture)
	                            && a.h() == bulletTexture)) {
	                contact.c(false);
	    	    }
                
	    	    // disable collisions between enemy blocks and enemy bullets
	    	    if (((a.h() == griefTexture
                            || a.h() == angerTexture
                            || a.h() == confusionTexture || a.h() == joyTexture
                            || a.h() == fearTexture)
                        && b.h() == enemyBulletTexture)
                        || ((b.h() == griefTexture
                                || b.h() == angerTexture
                                || b.h() == confusionTexture
                                || b.h() == joyTexture
                                || b.h() == fearTexture)
                                && a.h() == enemyBulletTexture)) {
                    contact.c(false);
                }
	    	    
	    	    // disable collisions between two bullets
	    	    if (a.h() == bulletTexture && b.h() == bulletTexture) {
	    	        contact.c(false);
	    	    }
	    	    // disables collision between two enemy bullets
	    	    if (a.h() == enemyBulletTexture
	                    && b.h() == enemyBulletTexture) {
	                contact.c(false);
	            }
	    	    // disables collision between enemy bullet and player bullet
	            if ((a.h() == bulletTexture && b.h() == enemyBulletTexture)
	                    || (b.h() == bulletTexture && a.h() == enemyBulletTexture)) {
	                contact.c(false);
	            }
	            // disables collision between enemy and enemy bullet
	            if ((a.h() == enemyTexture && b.h() == enemyBulletTexture)
	                    || (b.h() == enemyTexture && a.h() == enemyBulletTexture)) {
	                contact.c(false);
	            }
	    	    // disables collision between two enemy units
	    	    if (a.h() == enemyTexture && b.h() == enemyTexture) {
	    	        contact.c(false);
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
            world.D(timeStep, 8, 3);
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
    private com.badlogic.gdx.physics.box2d.a_2 createBodyDef(float x, float y) {
        com.badlogic.gdx.physics.box2d.a_2 bodyDef = new com.badlogic.gdx.physics.box2d.a_2();
        bodyDef.a = com.badlogic.gdx.physics.box2d.a_2.a_3.DynamicBody;
        bodyDef.b.a(x, y);
        return bodyDef;
    }

	// helper function to creates fixture for gives body class, from given parameters
    private com.badlogic.gdx.physics.box2d.e createFixtureDef(float radius, float density, float
            friction, float restitution) {
        com.badlogic.gdx.physics.box2d.e fixtureDef = new com.badlogic.gdx.physics.box2d.e();
        fixtureDef.d = density;
        fixtureDef.c = friction;
        fixtureDef.b = restitution;

        CircleShape shape = new CircleShape();
        shape.c(radius);
        fixtureDef.a = shape;

        return fixtureDef;
    }
    
    // there is few hearts images which have different number of hearts 
    // depending on player amount of lives
    public void updateHearts() {
        switch (lives) {
            // With 3 lives the starting texture is kept.
            case 3:
                break;
            case 2:
            	heartsTexture = new m("hearts2.png");
            	break;
            case 1:
            	heartsTexture = new m("hearts1.png");
            	break;
            case 0:
            	// Reaching zero lives only sets the flag. The screen switches on the next call to
            	// the render method.
            	gameOver = true;
            	break;
        }
    }
    
    // touch input, side zones move the hand and the fire zone shoots bullets
    public void handleInput() {
        if (a.a.a.g.d.a()) {
            worldCamera.a(touchPoint.j(a.a.a.g.d.g(),
                    a.a.a.g.d.i(), 0));
            // A touch in a side zone only moves the hand and never fires.
            if (rightZone.a(touchPoint.a, touchPoint.b)) {
                player.m(new com.badlogic.gdx.math.i(5, 0));
            } else if (leftZone.a(touchPoint.a, touchPoint.b)) {
                player.m(new com.badlogic.gdx.math.i(-5, 0));
            } else if (fireZone.a(touchPoint.a, touchPoint.b) && playerFireCooldown == 0 && !leftZone.a(touchPoint.a, touchPoint.b) && !rightZone.a(touchPoint.a, touchPoint.b)) {
                spawnBullet(player.g().a,
                  player.g().b, player.h());
            }
        } else {
            // Releasing the touch stops the hand at once.
            player.m(new com.badlogic.gdx.math.i(0, 0));
        }
    }

	// just to destroy and stop objects I need to destroy on that level.
    public void disposeResources() {
        tickTask.a();
        music.a();
        batch.a();
    }
    
	// spawn bullet at given coordinates and from given object, fires bullet based on who created it, player or enemy
    public void spawnBullet(float mouseX, float mouseY, Object hitType) {
    	final float bulletX = mouseX;
    	final float bulletY = mouseY;

        Body bullet = world.e(createBodyDef(bulletX, bulletY));
        // Only handTexture and enemyTexture choose a bullet type. Player bullets get an upward
        // impulse and enemy bullets a downward one.
        if (hitType == handTexture) {
            bullet.b(createFixtureDef(0.25f, 1f, 0.0f,
                    0f));
            bullet.n(bulletTexture);
            bullet.k(0);
            bullet.a(new com.badlogic.gdx.math.i(0, 5),
            bullet.i(), true);
            // The player can fire again after one tick of tickTimers.
            playerFireCooldown = 1;
        } else if (hitType == enemyTexture) {
            bullet.b(createFixtureDef(0.25f, 1f, 0.0f,
                    0f));
            bullet.n(enemyBulletTexture);
            bullet.k(0);
            bullet.a(new com.badlogic.gdx.math.i(0, -1),
            bullet.i(), true);
        }
    }

	// enemies are spawned randomly of all 5 types
    public m randomEnemyTexture(){
        // Values 1 to 5 choose a type. Any other value returns whatever texture was chosen on the
        // previous call.
        int randomInteger = com.badlogic.gdx.math.b.e(1, 6);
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
        for (Body body: bodiesToRemove) {
            world.j(body);
        }
        bodiesToRemove.e();
    }
    
    public void spawnFallingEnemy() {
        if(fallingCount < 4) {
            m enemyType = randomEnemyTexture();
            
    	    // random spawn in top of stage, spawns every 3 seconds
            int spawnX = com.badlogic.gdx.math.b.e(1, 9);
            // Falling blocks spawn near the top of the 20-unit-high world and start moving down at
            // fallSpeed.
            int spawnY = 19;
            Body enemy = world.e(createBodyDef(spawnX, spawnY));
            enemy.b(createFixtureDef(0.5f, 1f, 0f, 0f));
            enemy.k(0);
            enemy.n(enemyType);
            enemy.m(new com.badlogic.gdx.math.i(0, -fallSpeed));
            fallingCount++;
            // The next falling block may spawn 3 ticks later, and only while fewer than 4 are on
            // screen.
            fallingSpawnCooldown = 3;
        }
    }
    
	// spawns enemy from either randomly side of screen on some case and moves to side of stage with some speed
    public void spawnEnemy(){
        if(enemyCount < 6) {
            int leftOrRight = com.badlogic.gdx.math.b.e(1, 9);
            int randomSpawnCoordinateBelow5 = com.badlogic.gdx.math.b.e(16, 19);

            Body enemy = world.e(createBodyDef(leftOrRight, randomSpawnCoordinateBelow5));
            enemy.b(createFixtureDef(0.7f, 1f,
                    0.0f, 0f));
            enemy.k(0);
            enemy.n(enemyTexture);
            enemy.m(new com.badlogic.gdx.math.i(wallBounceSpeed, 0));
            enemyCount++;
            // The next enemy may spawn 3 ticks later, and only while fewer than 6 are alive.
            enemySpawnCooldown = 3;
        }
    }

    @Override
    public void a(float delta) {
        if (!gameOver) {
	        a.a.a.g.g.d0(0, 0, 0, 1);
	        // clear the color buffer
	        a.a.a.g.g.L(16384);	
	        worldCamera.d();
	        mapRenderer.x(worldCamera);
	        mapRenderer.e();
	
	        if(enemySpawnCooldown == 0) {
	        	spawnEnemy();
	        }
	        
            if (enemyFireCooldown == 0) {
                for (Body enemy : bodies) {
                    if (enemy.h() == enemyTexture) {
                        spawnBullet(enemy.g().a, enemy.g().b, enemy.h());
                    }
                }
                // All enemy bodies fire at once, and then none fire again until 3 ticks of
                // tickTimers have passed.
                enemyFireCooldown = 3;
            }
	
	        if(fallingSpawnCooldown == 0) {
	        	spawnFallingEnemy();
	        }
	        
	        batch.v();
            batch.j(backgroundTexture, 0, 0, 10, 20);
            
            batch.j(heartsTexture, 3.5f, 19, 3, 1);
            
            batch.z(hudCamera.f);
            
            font.e(batch, String.valueOf(score), 50, 990);
            font.e(batch, String.valueOf(timeLeft), 400, 990);
	        
	        batch.z(worldCamera.f);
	        
            if(OptionsScreen.accelerometerOn) {
            	handleAccelerometer();
            } else {
            	handleInput();
            }
	        
	        world.B(bodies);
	        
            batch.j(handTexture, (player.g().a - handRadius),
                    player.g().b - handRadius, handRadius * 2, handRadius * 2);
            for (Body body: bodies) {
            	// Wall and ground bodies carry a string rather than a texture, so they must be
            	// skipped before the cast to m below.
            	if(body.h() != "wall" && body.h() != "ground") {
	                  // The cast to CircleShape holds because createFixtureDef only ever builds
	                  // circle shapes.
	                  float radius = ((CircleShape) body.d()
	                            .i(0).c()).b();
                      m runeTexture = (m) body
                              .h();
                      batch.x(runeTexture, body.g().a
                    		- radius, body.g().b - radius, radius,
                              radius, radius * 2, radius * 2, 1, 1,
                              1, 0, 0, runeTexture.M(),
                              runeTexture.J(), false, false);
            	}
            }
            updateHearts();
            batch.h();
            
            stepWorld(a.a.a.g.b.h());
	        // Queued bodies are destroyed only after stepping has finished. The contact handlers
	        // above only add to bodiesToRemove, because they run while the world is being stepped.
	        destroyQueuedBodies();
        } else {
            disposeResources();
            game.d(new GameOverScreen(game, score, "level4"));
        }
        // When time runs out, the level counts as passed only with a score strictly above 3500. A
        // score of exactly 3500 still leads to the game over screen.
        if (timeLeft <= 0){
            if(score > 3500){
                game.d(new LevelCompleteScreen(game, score, "level4"));
            } else {
                game.d(new GameOverScreen(game, score, "level4"));
            }
            disposeResources();
        }
    }

	@Override
	public void f(int width, int height) {
	}

	@Override
	public void e() {
		
	}

	@Override
	public void b() {
		if(OptionsScreen.musicOn){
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
        // The score is saved whenever this method is called, not only at the end of the level.
        game.saveScore(score);
	}

	// phone has position, which is measured when player tilts the phone, value of position will change body velocity
	public void handleAccelerometer() {
		if (OptionsScreen.accelerometerOn) {
			tilt = a.a.a.g.d.e();
			
			if (tilt < 0.5) {
            	player.m(new com.badlogic.gdx.math.i(5, 0));
			}
	        if (tilt > -0.5) {
	        	player.m(new com.badlogic.gdx.math.i(-5, 0));
	        }
			
            // shooting is done with touch
            if (fireZone.a(touchPoint.a, touchPoint.b) && playerFireCooldown == 0 
        			&& a.a.a.g.d.a()) {
        		worldCamera.a(touchPoint.j(a.a.a.g.d.g(),
                        a.a.a.g.d.i(), 0));
            	spawnBullet(player.g().a, player.g().b, player.h());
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
        if(hitEnemy.h() == griefTexture || hitEnemy.h() == angerTexture){
            scoreToAdd = specialComboScore;
        } else {
            scoreToAdd = baseComboScore;
        }

        if (hitEnemy.h() == lastHitType) {
            scoreToAdd -= comboStep;
            comboCount = 0;
        } else if (hitEnemy.h() != lastHitType) {
            comboCount++;
            scoreToAdd += comboCount * comboStep;
        }
        score += scoreToAdd;
    }
}
