package com.game.kaola.screen;
