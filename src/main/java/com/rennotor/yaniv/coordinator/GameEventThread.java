/*
 * Provides the shared plumbing for a coordinator thread: events come in through queueEvent into a
 * bounded queue of 15, and handled events go out one at a time through a single-slot queue that
 * putEvent fills. pause and putEvent both turn an interruption or any other exception into
 * stopRequested being set and a false return, so a subclass loop can end on that flag.
 */
package com.rennotor.yaniv.coordinator;

import com.badlogic.gdx.Gdx;

import com.rennotor.yaniv.logic.HandValidator;
import com.rennotor.yaniv.models.GameEvents;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Settings;

import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Base thread for game coordinators. Incoming events are queued in {@link #incomingEvents},
 * processed events are handed on through {@link #pendingEvents}.
 */
public abstract class GameEventThread extends Thread
{
    /**
     * Volatile so that a stop set by shutdown, or by a failed pause or put, is seen by the running
     * loop.
     */
    volatile boolean stopRequested = false;
    public HandValidator session = new HandValidator();
    public Settings settings = null;
    /**
     * Capacity one, so putEvent blocks until the previous event has been taken off.
     */
    public BlockingQueue<GameEvents> pendingEvents = new ArrayBlockingQueue<>(1);
    public BlockingQueue<GameEvents> incomingEvents = new ArrayBlockingQueue<>(15);
    GameState gameState;

    public GameEventThread()
    {
        new Random();
    }

    boolean pause(int timeToSleep)
    {
        try
        {
            Thread.sleep(timeToSleep);
        } catch (InterruptedException ie)
        {
            stopRequested = true;
            return false;
        }catch (Exception ie)
        {
            stopRequested = true;
            return false;
        }

        return true;
    }

    public void queueEvent(GameEvents event)
    {
        // offer never blocks; when all 15 slots are full the event is dropped and a type 16 event
        // with a notice goes straight to pendingEvents.
        if(!incomingEvents.offer(event))
        {
            Gdx.app.log("GameCoordinator", "not able to offer");

                GameEvents requestEvent = new GameEvents();
                requestEvent.eventType = 16;
                requestEvent.stringData1 = "Memory Full! We were forced to quit the game";
                putEvent(requestEvent);

        }
    }

    protected boolean putEvent(GameEvents event)
    {
        try
        {
            pendingEvents.put(event);
        } catch (InterruptedException ie)
        {
            stopRequested = true;
            return false;
        }catch (Exception ie)
        {
            stopRequested = true;
            return false;
        }
        return true;
    }

    public abstract void shutdown();
}
